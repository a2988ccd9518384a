package app.network.withdraw;

import g.f.b.r;

import k.d;
import k.h0.o;

/**
 * Withdraw requests go through this separate interface; GameApi has no method for this path.
 */
public interface WithdrawFundApi {
    @o("api-user-withdraw-fund-request")
    d<r> requestWithdrawFund(@k.h0.a r body);
}
