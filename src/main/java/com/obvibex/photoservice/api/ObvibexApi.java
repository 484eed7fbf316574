package com.obvibex.photoservice.api;

import com.obvibex.photoservice.api.models.checkout.AddressValidationRequestModel;
import com.obvibex.photoservice.api.models.checkout.AddressValidationResponseModel;
import com.obvibex.photoservice.api.models.checkout.CustomerKnownModel;
import com.obvibex.photoservice.api.models.checkout.NewsletterStatusResponseModel;
import com.obvibex.photoservice.api.models.checkout.NewsletterUpdateStatusModel;
import com.obvibex.photoservice.api.models.checkout.OrderSummaryCalculationModel;
import com.obvibex.photoservice.api.models.checkout.OrderSummaryModel;
import com.obvibex.photoservice.api.models.checkout.PaymentConfigurationResponse;
import com.obvibex.photoservice.api.models.checkout.UploadResponse;
import com.obvibex.photoservice.api.models.checkout.VoucherValidationModel;
import com.obvibex.photoservice.api.models.checkout.VoucherValidationResponse;
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoRequestModel;
import com.obvibex.photoservice.api.models.configurator.ProductPriceInfoResultModel;
import com.obvibex.photoservice.api.models.upload.OrderModel;

import java.util.List;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

/**
 * Retrofit API for communicating with the obvibex server.
 */
public interface ObvibexApi {

    /**
     * REST endpoint for uploading an image.
     *
     * @param width         image width.
     * @param height        image height.
     * @param enhancement   auto enhancement flag.
     * @param preprocess    whether the image shall be preprocessed.
     * @param backprint     string printed on the backside.
     * @param md5           file checksum.
     * @param ocv           ocv version.
     * @param clientFileId  file id of the request.
     * @param origFileName  original file name.
     * @param origFileSize  original file size.
     * @param file          image binary data.
     */
    @Multipart
    @POST("upload/v1/upload/image")
    Call<UploadResponse> uploadImage(@Query("width") int width,
     @Query("height") int height,
     @Query("enhancement") int enhancement,
     @Query("preprocess") int preprocess,
     @Query("backprint") String backprint,
     @Query("md5") String md5,
     @Query("ocv") String ocv,
     @Query("clientFileId") String clientFileId,
     @Query("origFileName") String origFileName,
     @Query("origFileSize") int origFileSize,
     @Part MultipartBody.Part file);

    /**
     * REST endpoint for uploading a project.
     *
     * @param md5           file checksum.
     * @param ocv           ocv version.
     * @param clientFileId  file id of the request.
     * @param origFileName  original file name.
     * @param origFileSize  original file size.
     * @param file          project binary data.
     */
    @Multipart
    @POST("upload/v1/upload/project")
    Call<UploadResponse> uploadProject(@Query("md5") String md5,
     @Query("ocv") String ocv,
     @Query("clientFileId") String clientFileId,
     @Query("origFileName") String origFileName,
     @Query("origFileSize") int origFileSize,
     @Part MultipartBody.Part file);

    /**
     * REST endpoint for calculating the product price.
     *
     * @param productPriceModel price model.
     */
    @POST("product/v1/product")
    Call<ProductPriceInfoResultModel> getProductPriceInfo(@Body ProductPriceInfoRequestModel productPriceModel);

    /**
     * REST endpoint for calculating the order summary from the shopping cart.
     *
     * @param orderSummaryCalculation containing all information to calculate shipping and discounts.
     */
    @POST("checkout/v1/cart/summary")
    Call<OrderSummaryModel> calculateOrderSummary(@Body OrderSummaryCalculationModel orderSummaryCalculation);

    /**
     * REST endpoint for confirming the user order (i.e. send it to the obvibex server).
     *
     * @param order order model.
     */
    @POST("checkout/v1/order")
    Call<Integer> confirmOrder(@Body OrderModel order);

    /**
     * Indicates if we already know the given customer.
     */
    @POST("customer/v1/known")
    Call<Boolean> isCustomerKnown(@Body CustomerKnownModel customer);

    /**
     * Checks whether the specified address is valid.
     *
     * @param addressValidationRequestModel address validation model.
     */
    @POST("customer/v1/address/validate")
    Call<AddressValidationResponseModel> validateAddress(@Body AddressValidationRequestModel addressValidationRequestModel);

    /**
     * Validates the provided VoucherCodes.
     *
     * @param voucherCode The vouchers to check
     */
    @POST("checkout/v1/cart/validatevouchers")
    Call<List<VoucherValidationResponse>> validateVoucher(@Body VoucherValidationModel voucherCode);

    /**
     * Unsubscribes the name with the email in param from the newsletter.
     *
     * @param newsletterModel newsletter updated model.
     */
    @HTTP(method = "DELETE", path = "customer/v1/newslettersubscription", hasBody = true)
    Call<Void> unsubscribeFromNewsletter(@Body NewsletterUpdateStatusModel newsletterModel);

    /**
     * Subscribes the name with the email in param to the newsletter.
     *
     * @param newsletterModel newsletter updated model.
     */
    @POST("customer/v1/newslettersubscription")
    Call<Void> subscribeToNewsletter(@Body NewsletterUpdateStatusModel newsletterModel);

    /**
     * Gets the newsletter subscription status.
     *
     * @param clientId the ID of the client.
     * @param email    the e-mail address.
     */
    @GET("customer/v1/newslettersubscription")
    Call<NewsletterStatusResponseModel> getNewsletterStatus(@Query("clientId") String clientId, @Query("email") String email);

    /**
     * Gets the available payment configuration for this client.
     *
     * @param clientId   the ID of the client.
     */
    @GET("api/checkout/v1/payment/configuration")
    Call<PaymentConfigurationResponse> getAvailablePaymentConfiguration(@Query("clientId") String clientId);

    /**
     * Gets the payment ID.
     *
     * @param clientId   the ID of the client.
     */
    @GET("api/checkout/v1/payment/id")
    Call<Integer> getPaymentId(@Query("clientId") String clientId);

}
