package com.dravivan.merchant.stock.sim;

/**
 * Sim卡出库页
 */
public class SimOutActivity  {
}
