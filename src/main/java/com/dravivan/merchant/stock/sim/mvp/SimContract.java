/*
 * Ties the SIM stock MVP types together: a view and a model with no extra methods, and a presenter
 * base typed over both.
 */
package com.dravivan.merchant.stock.sim.mvp;

import com.xusangbo.basemoudle.base.BaseModel;
import com.xusangbo.basemoudle.base.BasePresenter;
import com.xusangbo.basemoudle.base.BaseView;

public interface SimContract {
    interface View extends BaseView {
    }

    abstract class Presenter extends BasePresenter<SimContract.View, SimContract.Model> {

    }

    interface Model extends BaseModel {
    }
}
