/*
 * A Handler that turns messages on its Looper into calls on a MessageListener. A message whose
 * data has the stop flag set triggers onStopMessage; any other message becomes onUploadMessage
 * with arg1, the session id and an UploadData built from the bundle's parcelables. Once stop has
 * cleared the listener, every further message throws IllegalArgumentException.
 */
package com.obvibex.photoservice.upload

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.obvibex.photoservice.api.models.upload.BillingInfoModel
import com.obvibex.photoservice.api.models.upload.DeliveryInfoModel
import com.obvibex.photoservice.api.models.upload.GreetingModel
import com.obvibex.photoservice.api.models.upload.OrderSummaryModel
import com.obvibex.photoservice.api.models.upload.PaymentInfoModel
import com.obvibex.photoservice.tracking.caldalin.PurchaseEventModel

class ServiceHandler(looper: Looper, messageListener: MessageListener) : Handler(looper) {

    private var _messageListener: MessageListener? = messageListener

    override fun handleMessage(msg: Message) {
        requireNotNull(_messageListener) { "ServiceHandler is already stopped" }.let {
            // A missing stop flag reads as false, so a bundle without it is handled as an upload.
            if (msg.data.getBoolean("arg_stop_upload")) {
                // received stop message
                it.onStopMessage()
            } else {
                // A missing session id reads as 0 and the five model parcelables as null. Only the
                // purchase event is required; if it is absent, requireNotNull throws.
                it.onUploadMessage(
                    msg.arg1, msg.data.getInt("arg_session_id"),
                    UploadData(
                        msg.data.getParcelable<BillingInfoModel>("arg_billing_info"),
                        msg.data.getParcelable<DeliveryInfoModel>("arg_delivery_info"),
                        msg.data.getParcelable<GreetingModel>("arg_greeting"),
                        msg.data.getParcelable<PaymentInfoModel>("arg_payment_info"),
                        msg.data.getParcelable<OrderSummaryModel>("arg_order_summary"),
                        requireNotNull(msg.data.getParcelable<PurchaseEventModel>("arg_purchase_event_data"))
                    )
                )
            }
        }
    }

    fun stop() {
        _messageListener = null
    }

    interface MessageListener {
        fun onStopMessage()
        fun onUploadMessage(argument: Int, sessionId: Int, uploadData: UploadData)
    }
}
