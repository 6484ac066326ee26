/*
 * Concrete SIM presenter that adds nothing to SimContract.Presenter.
 */
package com.dravivan.merchant.stock.sim.mvp;

public class SimPresenter extends SimContract.Presenter {

}
