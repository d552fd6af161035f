package com.simple.colorful.base;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Common base for activities; it adds nothing to AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {

}
