/*
 * Lazily creates one shared Injection and, through it, one PopObjectHolder, which
 * getPopObjectsHolder returns to every later caller.
 */
package com.zenvitec.buzzad.benefit.pop.di;

/**
 * Object들을 저장하는 PopObjectHolder 를 제공하는 Injection
 * 각 Object들의 라이프사이클 관리는 사용처에서 관리
 */
public class Injection {
    private static Injection instance = null;

    private PopObjectHolder popObjectsHolder;

    private static Injection getInstance() {
        // The lock covers only the creation of the Injection instance; the holder is created
        // later, outside it.
        synchronized (Injection.class) {
            if (instance == null) {
                instance = new Injection();
            }
        }
        return instance;
    }

    public static PopObjectHolder getPopObjectsHolder() {
        Injection injection = getInstance();
        if (injection.popObjectsHolder == null) {
            injection.popObjectsHolder = new PopObjectHolder();
        }
        return injection.popObjectsHolder;
    }
}
