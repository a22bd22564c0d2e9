/*
 * Holds from and to date strings plus three date patterns, surviving configuration changes as a
 * ViewModel.
 */
package com.mitarel.myhormuud.dashboard.estatements.viewModel

import androidx.lifecycle.ViewModel

class ViewModelEState : ViewModel() {


    var fromData: String? = null
    var toData: String? = null
    var inputDate: String = "dd-MM-yyyy"
    var outPutDate: String = "MMM d, yyyy"
    var outPutToServerData: String = "yyyy-MM-dd"


}
