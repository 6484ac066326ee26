/*
 * Declares an empty class with no fields or methods.
 */
package com.dravivan.merchant.analysis;

public class TerRankAdapter  {
}
