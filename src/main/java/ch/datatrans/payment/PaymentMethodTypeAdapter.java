/*
 * Gson adapter that writes a PaymentMethodType as its identifier and reads one back by looking up
 * that identifier, so the JSON holds the identifier, not the enum constant name.
 */
package ch.datatrans.payment;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

class PaymentMethodTypeAdapter implements JsonSerializer<PaymentMethodType>, JsonDeserializer<PaymentMethodType> {
    public PaymentMethodTypeAdapter() {
    }

    @Override // com.google.gson.JsonDeserializer
    public PaymentMethodType deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        return PaymentMethodType.getPaymentMethodTypeByIdentifier(json.getAsString());
    }

    @Override // com.google.gson.JsonSerializer
    public JsonElement serialize(PaymentMethodType src, Type typeOfSrc, JsonSerializationContext context) {
        // Serialization goes through the context, so the identifier is written by Gson's own rules
        // for its type.
        return context.serialize(src.getIdentifier());
    }
}
