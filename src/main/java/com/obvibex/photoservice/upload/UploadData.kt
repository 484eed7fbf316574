/*
 * Groups the models gathered for an upload into one immutable value; every part except the
 * purchase event may be null.
 */
package com.obvibex.photoservice.upload

import com.obvibex.photoservice.api.models.upload.BillingInfoModel
import com.obvibex.photoservice.api.models.upload.DeliveryInfoModel
import com.obvibex.photoservice.api.models.upload.GreetingModel
import com.obvibex.photoservice.api.models.upload.OrderSummaryModel
import com.obvibex.photoservice.api.models.upload.PaymentInfoModel
import com.obvibex.photoservice.tracking.caldalin.PurchaseEventModel

/**
 * Being a data class, it compares by value and offers copy(), so one nullable part can be replaced
 * without rebuilding the rest.
 */
data class UploadData(
    val billingInfo: BillingInfoModel?,
    val deliveryInfo: DeliveryInfoModel?,
    val greeting: GreetingModel?,
    val paymentInfo: PaymentInfoModel?,
    val orderSummary: OrderSummaryModel?,
    val purchaseEvent: PurchaseEventModel
)
