/*
 * Describes a profile as read-only accessors: scalar values come back directly, while cover, image
 * and name come back as nested interfaces, and hasCover and hasImage go with getCover and
 * getImage.
 */
package com.google.android.gms.plus.model.people;

/**
 * Getters only; the nested values come back as Cover, Image and Name.
 */
public interface Person {
    Cover getCover();

    boolean hasCover();

    String getDisplayName();

    int getGender();

    Image getImage();

    boolean hasImage();

    Name getName();

    interface Cover {
        /**
         * Declares one getter returning a nested CoverPhoto, and no setters.
         */
        CoverPhoto getCoverPhoto();

        interface CoverPhoto {
            /**
             * Declares a single String getter and nothing else.
             */
            String getUrl();
        }
    }

    interface Image {
        /**
         * Declares a single String getter and nothing else.
         */
        String getUrl();
    }

    interface Name {
        /**
         * Declares two String getters, getFamilyName() and getGivenName(), and nothing else.
         */
        String getFamilyName();

        String getGivenName();
    }
}
