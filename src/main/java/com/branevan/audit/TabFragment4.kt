/*
 * A fragment that only inflates the tab4 layout and adds no behaviour.
 */
package com.branevan.audit

import androidx.fragment.app.Fragment

import com.branevan.page_zyzx.R

class TabFragment4: Fragment(R.layout.tab4) {

}
