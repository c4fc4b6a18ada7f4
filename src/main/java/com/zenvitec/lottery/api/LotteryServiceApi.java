/*
 * Retrofit service interface for the lottery endpoints, where each method maps to one HTTP call
 * whose JSON reply is emitted through an RxJava Observable.
 */
package com.zenvitec.lottery.api;

import com.zenvitec.lottery.model.V1DrawLotteryTicketRequest;
import com.zenvitec.lottery.model.V1ListWinnersResponse;
import com.zenvitec.lottery.model.V1LotteryTicket;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface LotteryServiceApi {
    @PUT("v1/lottery_ticket/draw")
    @Headers({"Content-Type:application/json"})
    Observable<V1LotteryTicket> drawLotteryTicket(@Body V1DrawLotteryTicketRequest v1DrawLotteryTicketRequest);

    @GET("v1/lottery_ticket")
    @Headers({"Content-Type:application/json"})
    Observable<V1LotteryTicket> getActiveLotteryTicket();

    /**
     * Retrofit puts the string argument in place of {timestamp} in the path and URL-encodes it by
     * default.
     */
    @GET("v1/lotteries/{timestamp}/winners")
    @Headers({"Content-Type:application/json"})
    Observable<V1ListWinnersResponse> listWinners(@Path("timestamp") String str);
}
