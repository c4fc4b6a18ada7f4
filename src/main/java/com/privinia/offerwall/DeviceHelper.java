/*
 * Supplies device, app and network facts as plain strings, plus two package checks, for the
 * offerwall screen. RdWebActivity puts these strings into the offer page URL, and its JavaScript
 * bridge uses them to answer page requests. Each getter returns an empty string when a system
 * service or the data it asks for is missing, so callers can append the result without null
 * checks. isInstalledPackage2 differs from the other methods because it also launches the app it
 * finds.
 */
package com.privinia.offerwall;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * DeviceHelper는 단말 정보를 다큐먼트에서 처리 혹은 전달하기 위에서 사용
 */
final class DeviceHelper {

    /**
     * 애플리케이션 버전명을 전달 한다
     *
     * @param context 컨텍스트
     * @return 애플리케이션 버전 정보
     */
    public static String getAppVersionName(Context context) {
        // The lookup is for this app's own package, so the catch branch only covers a failed
        // lookup and yields an empty version string.
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /**
     * 단말 모델의 브랜드를 전달한다
     *
     * @return 단말 모델 브랜드
     */
    public static String getBrand() {
        return Build.BRAND;
    }

    /**
     * 단말에 삽입된 통신사 이름을 전달한다.
     *
     * @param context 컨텍스트
     * @return 통신사 이름
     */
    public static String getCarrier(Context context) {
        // getSystemService can return null when the device has no telephony service, for example a
        // Wi-Fi-only tablet. In that case the carrier falls back to an empty string.
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            return manager.getNetworkOperatorName();
        } else {
            return "";
        }
    }

    /**
     * 설치된 앱 패키지 명을 전달 한다
     *
     * @param context 컨텍스트
     * @return 패키지 명 목록
     */
    public static List<String> getInstalledPackages(Context context) {
        // Only packageName is read from each entry, so the GET_META_DATA flag adds nothing to the
        // result. On newer Android releases, package-visibility rules limit which packages this
        // list can contain.
        List<PackageInfo> packageInfoList = context.getPackageManager().getInstalledPackages(PackageManager.GET_META_DATA);
        List<String> packages = new ArrayList<>(packageInfoList.size());
        for (int i = 0; i < packageInfoList.size(); i++) {
            packages.add(packageInfoList.get(i).packageName);
        }
        return packages;
    }

    /**
     * 단말에 설정된 국가 이름을 전달한다.
     *
     * @param context 컨텍스트
     * @return 국가 이름
     */
    public static String getLocaleCountry(Context context) {
        // The context argument is ignored. The value is the country of the JVM default locale,
        // such as "KR" for ko_KR, or an empty string for a locale with no country.
        return Locale.getDefault().getCountry();
    }

    /**
     * 단말 모델명을 전달 한다
     *
     * @return 단말 모델명
     */
    public static String getModel() {
        return Build.MODEL;
    }

    /**
     * 단말에 삽입된 통신사 국가 이름을 전달한다.
     *
     * @param context 컨텍스트
     * @return 통신사 국가 이름
     */
    public static String getNetworkCountry(Context context) {
        TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        if (manager != null) {
            return manager.getNetworkCountryIso();
        } else {
            return "";
        }
    }

    /**
     * 단말의 네트워크 통신 타입을 전달 한다
     *
     * @param context 컨텍스트
     * @return 네트워크 상태
     */
    public static String getNetworkType(Context context) {

        // The result depends on the active default network. getTypeName gives names such as "WIFI"
        // or "MOBILE", which WebAppInterface.checkNetworkType maps to numeric codes. No service or
        // no active network gives an empty string.
        final ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager != null) {
            final NetworkInfo networkInfo = manager.getActiveNetworkInfo();
            if (networkInfo == null) {
                return "";
            }
            return networkInfo.getTypeName();
        } else {
            return "";
        }
    }

    /**
     * 패키지 설치여부 확인 한다
     *
     * @param context     컨텍스트
     * @param packageName 패키지명
     * @return 설치여부 true - 설치 되었음 / false - 설치 되지 않았음
     */
    public static boolean isInstalledPackage(Context context, String packageName) {
        // A package counts as installed when any package info can be fetched for it, whether or
        // not it has a launcher activity.
        PackageManager mPackageManager = context.getPackageManager();
        try {
            mPackageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 패키지 설치 여부를 확인하고, 패키지 실행
     *
     * @param context
     * @param packageName
     */
    public static boolean isInstalledPackage2(Context context, String packageName) {
        // A non-null launch intent means the package exists and has a launchable activity, so the
        // method starts that activity and reports true. An installed package with no launcher
        // entry reports false, and nothing is started.
        final PackageManager packageManager = context.getPackageManager();
        final Intent intent = packageManager.getLaunchIntentForPackage(packageName);
        if (intent != null) {
            context.startActivity(intent);
            return true;
        }
        return false;
    }
}
