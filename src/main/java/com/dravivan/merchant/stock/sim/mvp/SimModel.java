/*
 * Empty SIM model implementing SimContract.Model, adding no members.
 */
package com.dravivan.merchant.stock.sim.mvp;

public class SimModel implements SimContract.Model {

}
