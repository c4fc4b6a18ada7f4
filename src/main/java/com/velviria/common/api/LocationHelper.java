/*
 * Reads the device's last known position and stores its coordinates in static fields that
 * DeviceInfo reports. requestLocation checks for permission, then asks the network provider first
 * and falls back to GPS only when the network gave no fix. The class only reads cached fixes and
 * never requests live updates. Stored coordinates persist across instances until a later non-null
 * fix overwrites them.
 */
package com.velviria.common.api;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.velviria.common.Logger;

public class LocationHelper {
    private Context context;

    /**
     * These fields are shared by every instance and read by DeviceInfo. They stay 0.0 until a fix
     * is found and are never reset.
     */
    public static double longitude = 0.0D;
    public static double latitude = 0.0D;

    /**
     * This field persists between calls. Once set, a later call with the network provider disabled
     * still sees it as non-null, so GPS is not queried and the earlier fix is returned.
     */
    private Location location;
    private LocationManager locationManager;
    public PermissionListener listener;

    public interface PermissionListener {
        void onPermissionSetting();
    }

    public Location requestLocation(Context context, PermissionListener permissionListener) {
        Logger.logDebug("########################################");
        Logger.logDebug("# Position : reqeust");
        try {
            this.context = context;
            this.listener = permissionListener;

            // Either fine or coarse location permission is enough. Only when both are missing is
            // the listener notified and null returned. A null listener here throws, and the catch
            // block turns that into a null result.
            if ((ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                    (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
                Logger.logDebug("Position : not permission");
                listener.onPermissionSetting();
                return null;
            }

            this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
            boolean isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            // When both providers are off the method returns null and leaves the stored
            // coordinates unchanged.
            if (!isGPSEnabled && !isNetworkEnabled) {
                Logger.logDebug("########################################");
                return null;
            }

            if (isNetworkEnabled) {
                Logger.logDebug("# Position : reqeust ->isNetworkEnabled");
                if (this.locationManager != null) {
                    location = this.locationManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    updateLocation();
                }
                else {
                    Logger.logDebug("# locationManager is null");
                }
            }

            if (isGPSEnabled) {
                Logger.logDebug("# Position : reqeust ->isGPSEnabled");
                // GPS is queried only when the network provider supplied no fix.
                if (location == null) {
                    if (this.locationManager != null) {
                        location = this.locationManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        updateLocation();
                    }
                    else {
                        Logger.logDebug("# locationManager is null");
                    }
                }
            }
            Logger.logDebug("########################################");

            return location;
        } catch (Exception e) {
            Logger.logDebug("Location reqeust : "+Log.getStackTraceString(e));
            return null;
        }
    }

    private void updateLocation() {
        Logger.logDebug("########################################");
        Logger.logDebug("# Position : setLocation");
        // A null fix leaves the static coordinates as they were.
        if (location != null) {
            LocationHelper.latitude = location.getLatitude();
            LocationHelper.longitude = location.getLongitude();
            Logger.logDebug("# Position : getLatitude : "+ LocationHelper.latitude);
            Logger.logDebug("# Position : getLongitude : "+ LocationHelper.longitude);
        }
        Logger.logDebug("########################################");
    }

    public void stopUsingGps() {
        Logger.logDebug("########################################");
        Logger.logDebug("# Position : stopUsingGPS");
        Logger.logDebug("########################################");
        // This method only logs, and only when a context is set and both location permissions are
        // missing. It releases nothing and changes no state.
        if ((this.context != null) && (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) &&
                (ContextCompat.checkSelfPermission(this.context, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED)) {
            Logger.logDebug("Position : not permission");
        }
    }
}
