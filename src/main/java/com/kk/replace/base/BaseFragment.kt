/*
 * Open Fragment base class with no members of its own.
 */
package com.kk.replace.base

import androidx.fragment.app.Fragment

open class BaseFragment : Fragment() {
}
