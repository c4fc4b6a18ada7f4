/*
 * Only DRAWABLE exists; its uriPrefix marks a string as naming a resource of type typeName.
 */
package io.selvedex.sdk.resource;

/** A kind of app resource: its type name and the URI prefix BitmapLoader reads it by. */
public enum ResourceType {
    DRAWABLE("drawable", "drawable://");

    public final String typeName;
    public final String uriPrefix;

    ResourceType(String typeName, String uriPrefix) {
        this.typeName = typeName;
        this.uriPrefix = uriPrefix;
    }
}
