package com.e.BigMatka

import app.core.network.api.ApiClient
import com.google.gson.JsonObject
import retrofit2.Call

/**
 * The bid types of one starline game (extras "title" and "id"): the Games screen with the
 * starline types, status check and bid form.
 */
class starlinegames : Games() {
    /**
     * The bid types listed for a starline game.
     */
    override val bidTypes = R.array.starline_bid_types
    /**
     * The screen opened when a bid type is picked.
     */
    override val bidScreen: Class<*> = gamebidstarline::class.java

    /**
     * Starline games check their status on the starline endpoint.
     */
    override fun checkStatus(params: JsonObject): Call<JsonObject> = ApiClient.BidApi.checkStarlineGameStatus(params)
}
