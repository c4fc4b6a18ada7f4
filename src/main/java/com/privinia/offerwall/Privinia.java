/*
 * Gives the host app a public entry point that writes into the shared PriviniaConfig singleton and
 * opens the offerwall screen. @Keep keeps these names through code shrinking so host code can call
 * them. init and setUser must run before open, because RdWebActivity.loadOfferPage reads appId,
 * userId, age and gender from the config when it builds the offer URL.
 */
package com.privinia.offerwall;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Keep;

@Keep
public final class Privinia {

    public static void init(String appId) {
        PriviniaConfig.getInstance().appId = appId;
    }

    public static void open(Activity activity) {
        PriviniaConfig.getInstance();
        Intent newIntent = new Intent(activity, RdWebActivity.class);
        activity.startActivity(newIntent);
    }

    public static void setUser(UserData userData) {
        PriviniaConfig config = PriviniaConfig.getInstance();
        config.userId = userData.getUserId();
        // Age is clamped to the range 0 to 100. For example, -5 becomes 0, 130 becomes 100, and 42
        // stays 42.
        int age = Math.max(0, userData.getAge());
        config.age = 100 < age ? 100 : age;

        // MALE maps to "M" and FEMALE maps to "F". NONE keeps the empty string, so the "g" query
        // parameter is sent empty. The gender must not be null, because a switch on a null enum
        // throws NullPointerException.
        String gender = "";
        final Gender genderEnum = userData.getGender();
        switch (genderEnum) {
            case MALE:
                gender = "M";
                break;
            case FEMALE:
                gender = "F";
                break;
        }
        config.gender = gender;
    }

    @Keep
    public static class UserData {
        private final Gender mGender;
        private final int mAge;
        private final String mUserId;

        /**
         * A user-only profile stores age 0 and gender NONE, which setUser turns into age "0" and
         * an empty gender.
         */
        public UserData(String userId) {
            mUserId = userId;

            mAge = 0;
            mGender = Gender.NONE;
        }

        public UserData(String userId, int age, Gender gender) {
            mUserId = userId;

            mAge = age;
            mGender = gender;
        }

        public int getAge() {
            return mAge;
        }

        public Gender getGender() {
            return mGender;
        }

        public String getUserId() {
            return mUserId;
        }
    }

    @Keep
    public enum Gender {
        NONE,
        MALE,
        FEMALE
    }
}
