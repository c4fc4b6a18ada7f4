/*
 * Parses a product catalog response: makeBody reads a JSON object and appends one
 * ProductItemEntity for each element that the until lambda receives from its products array. It
 * then stores the available flag and maintenanceMsg as an InspectEntity.
 */
package com.zenrovel.sdk.cashbutton.core.entity.network.response.banking

import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.item.InspectEntity
import com.zenrovel.sdk.cashbutton.core.entity.network.response.banking.item.ProductItemEntity
import com.zenrovel.sdk.cashbutton.core.network.EnvelopeSuccess
import com.zenrovel.sdk.cashbutton.support.JSONExtension
import org.json.JSONException
import org.json.JSONObject

class ResProductEntity : EnvelopeSuccess() {
    /**
     * Reading inspect before makeBody reaches its end throws UninitializedPropertyAccessException.
     */
    lateinit var inspect: InspectEntity
        private set

    val productList = mutableListOf<ProductItemEntity>()

    @Throws(JSONException::class)
    override fun makeBody(responseValue: String) {
        val root = JSONObject(responseValue)
        // getJSONArray throws JSONException if products is missing or is not an array, and inspect
        // is then never set.
        val products = root.getJSONArray("products")
        with(JSONExtension) {
            products.until {
                this@ResProductEntity.productList.add(
                    ProductItemEntity(
                        name = it.toStringValue("name"),
                        won = it.toIntValue("won"),
                        cash = it.toIntValue("cash"),
                        iconUrl = it.toStringValue("iconUrl")
                    )
                )
            }
            this@ResProductEntity.inspect = InspectEntity(
                available = root.toBooleanValue("available"),
                maintenanceMsg = root.toStringValue("maintenanceMsg")
            )
        }
    }
}
