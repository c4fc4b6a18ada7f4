// Stand-in for the Kakao AdFit SDK's tracker timestamps (the AdFit SDK is not served by any registry).
package com.kakao.adfit.tracking

class TrackerTimestamps
