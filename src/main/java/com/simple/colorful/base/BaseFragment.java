/*
 * Empty Fragment subclass used as a common base type.
 */
package com.simple.colorful.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

}
