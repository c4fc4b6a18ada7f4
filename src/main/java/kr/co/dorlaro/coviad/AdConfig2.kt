/*
 * Holds the settings for one ad request and can be created only through the nested Builder, since
 * the constructor is private. Each with-method normalizes its input and returns the same builder
 * for chaining. build() copies the builder's fields and sets state to 1. No with-method changes
 * dty or browser.
 */
package kr.co.dorlaro.coviad

class AdConfig2 private constructor(
    val type: String,
    val pcode: String,
    val category: String,
    val dty: String,
    val browser: Int,
    val age: Int,
    val gender: String,
    val adid: String,
    val playtype: String,
    var state: Int,
) {
    data class Builder(
        var type: String = "",
        var pcode: String = "",
        var category: String = "",
        private val dty: String = "a",
        private val browser: Int = 2,
        var age: Int = 0,
        var gender: String = "",
        var adid: String = "",
        var playtype: String = "atp",
    ) {
        fun withType(type: String) = apply {
            // The value is trimmed and lowercased before the check, so " Prod " becomes "prod";
            // any other value, including a blank one, becomes "dev".
            this.type = if (type.lowercase().trim() in listOf("dev", "prod")) type.lowercase().trim() else "dev"
        } // "dev" or "prod"

        fun withPcode(pcode: String) = apply { this.pcode = pcode } // 지면 코드
        fun withCategory(category: String) = apply { this.category = category } // 카테고리 (선택)
        /**
         * A negative age such as -5 is stored as 0.
         */
        fun withAge(age: Int) = apply { this.age = if (age < 0) 0 else age } // 사용자 연령 (선택)
        fun withGender(gender: String) = apply { this.gender = gender } // 성별 (선택)
        fun withAdid(adid: String) = apply { this.adid = adid } // 광고 ID (선택)
        /**
         * The value is normalized the same way as type, but an unknown value such as "xyz" falls
         * back to "ctp", not to the builder default "atp".
         */
        fun withPlaytype(playtype: String) = apply { this.playtype = if (playtype.lowercase().trim() in listOf("atp", "ctp")) playtype.lowercase().trim() else "ctp" } // 재생 타입 ("atp" 또는 "ctp") (선택)

        /* build 호출시 state는 기본 값으로 설정함. */
        fun build(): AdConfig2 {
            return AdConfig2(
                type = type,
                pcode = pcode,
                category = category,
                dty = dty,
                age = age,
                gender = gender,
                adid = adid,
                playtype = playtype,
                state = 1,
                browser = browser,
            )
        }
    }
}
