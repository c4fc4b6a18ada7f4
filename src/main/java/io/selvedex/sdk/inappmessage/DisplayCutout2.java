/*
 * Lets a cutout object of unknown type be compared and used as a hash key by the value it wraps.
 */
package io.selvedex.sdk.inappmessage;

/**
 * Wraps a display cutout object; equality and hash code follow the wrapped value.
 */
public final class DisplayCutout2 {
    public final Object mDisplayCutout;

    public DisplayCutout2(Object displayCutout) {
        mDisplayCutout = displayCutout;
    }

    @Override
    public int hashCode() {
        return mDisplayCutout == null ? 0 : mDisplayCutout.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // Exact class equality, so only another DisplayCutout2 can be equal.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        DisplayCutout2 other = (DisplayCutout2) o;
        // Two wrappers around null are equal, and hashCode gives 0 for them.
        if (mDisplayCutout == null) {
            return other.mDisplayCutout == null;
        }
        return mDisplayCutout.equals(other.mDisplayCutout);
    }

    @Override
    public String toString() {
        return "DisplayCutoutCompat{" + mDisplayCutout + "}";
    }
}
