/*
 * Declares an activity subclass with no members, so it behaves exactly as AppCompatActivity.
 */
package com.dravivan.merchant.merchant;

import androidx.appcompat.app.AppCompatActivity;

public class ImageLookActivity extends AppCompatActivity{

}
