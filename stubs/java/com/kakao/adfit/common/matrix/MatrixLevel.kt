// Stand-in for the Kakao AdFit SDK's report level (the AdFit SDK is not served by any registry).
package com.kakao.adfit.common.matrix

enum class MatrixLevel { LOG, DEBUG, INFO, WARNING, ERROR }
