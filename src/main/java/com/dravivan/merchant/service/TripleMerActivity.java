/*
 * Declares a public class with no fields, no methods and no supertype beyond Object.
 */
package com.dravivan.merchant.service;

public class TripleMerActivity {
}
