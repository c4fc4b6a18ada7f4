/*
 * Captures the generic type ArrayList<ImagePath> at runtime, as Gson needs for deserializing
 * lists.
 */
package com.drameren.imiapp;

import com.google.gson.reflect.TypeToken;
import com.drameren.imiapp.gallery.ImagePath;

import java.util.ArrayList;

class MainActivity$17 extends TypeToken<ArrayList<ImagePath>> {
}
