/*
 * Immutable value built only through Builder: the private constructor copies the builder's fields,
 * and Builder(profile) copies an existing profile so a caller can change a few fields and build a
 * new one, as AuthManager does with the session key.
 */
package com.zenvitec.buzzad.benefit.core.models;

/**
 * The signed-in user as the SDK knows it. gender holds the one-letter code of {@link Gender}
 * ("M"/"F"); sessionKey and userDeviceId come from the session server.
 */
public class UserProfile {
    private final String userId;
    private final String adId;
    private final String gender;
    /**
     * Boxed, so an unset birth year stays null rather than 0.
     */
    private final Integer birthYear;
    private final String region;
    private final String sessionKey;
    /**
     * Primitive long, so a profile without a device id reports 0, never null.
     */
    private final long userDeviceId;
    /**
     * Set only through Builder.isNotRegistered; false unless set.
     */
    private final boolean notRegistered;

    private UserProfile(Builder builder) {
        userId = builder.userId;
        adId = builder.adId;
        gender = builder.gender;
        birthYear = builder.birthYear;
        region = builder.region;
        sessionKey = builder.sessionKey;
        userDeviceId = builder.userDeviceId;
        notRegistered = builder.notRegistered;
    }

    public String getUserId() { return userId; }
    public String getAdId() { return adId; }
    public String getGender() { return gender; }
    public Integer getBirthYear() { return birthYear; }
    public String getRegion() { return region; }
    public String getSessionKey() { return sessionKey; }
    public long getUserDeviceId() { return userDeviceId; }
    public boolean isNotRegistered() { return notRegistered; }

    /**
     * Only the code goes into the profile; getGender returns that code, not the enum.
     */
    public enum Gender {
        MALE("M"),
        FEMALE("F");

        private final String code;

        Gender(String code) {
            this.code = code;
        }

        public String getCode() {
            return code;
        }
    }

    public static class Builder {
        private String userId;
        private String adId;
        private String gender;
        private Integer birthYear;
        private String region;
        private String sessionKey;
        private long userDeviceId;
        private boolean notRegistered;

        public Builder() {
        }

        public Builder(UserProfile profile) {
            // A null profile leaves every field at its default, the same as the no-arg Builder.
            if (profile != null) {
                userId = profile.userId;
                adId = profile.adId;
                gender = profile.gender;
                birthYear = profile.birthYear;
                region = profile.region;
                sessionKey = profile.sessionKey;
                userDeviceId = profile.userDeviceId;
                notRegistered = profile.notRegistered;
            }
        }

        public Builder userId(String userId) { this.userId = userId; return this; }
        public Builder adId(String adId) { this.adId = adId; return this; }
        /**
         * Stores the code, e.g. FEMALE becomes "F"; null clears the gender.
         */
        public Builder gender(Gender gender) { this.gender = gender == null ? null : gender.getCode(); return this; }
        public Builder birthYear(Integer birthYear) { this.birthYear = birthYear; return this; }
        public Builder region(String region) { this.region = region; return this; }
        public Builder sessionKey(String sessionKey) { this.sessionKey = sessionKey; return this; }
        public Builder userDeviceId(long userDeviceId) { this.userDeviceId = userDeviceId; return this; }
        public Builder isNotRegistered(boolean notRegistered) { this.notRegistered = notRegistered; return this; }

        /**
         * Each build makes a new profile; the builder stays usable, and later changes do not touch
         * profiles already built.
         */
        public UserProfile build() {
            return new UserProfile(this);
        }
    }
}
