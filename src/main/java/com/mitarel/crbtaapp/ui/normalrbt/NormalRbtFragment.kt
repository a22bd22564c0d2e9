/*
 * Shows, in a list, the subcategories of the one category named by the "NORMAL_RBT_NAME" argument,
 * and opens the player screen when a tone is tapped. The view is inflated first. Then
 * onActivityCreated builds the adapter, asks the shared view model for categories and observes
 * categoryState. Each state is passed to handleCategory, which fills the adapter.
 */
package com.mitarel.crbtaapp.ui.normalrbt

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.mitarel.crbtaapp.R
import com.mitarel.crbtaapp.api.model.CategoryModel
import com.mitarel.crbtaapp.core.ViewModelToolbarFragment
import com.mitarel.crbtaapp.core.model.DataState
import com.mitarel.crbtaapp.databinding.FrgNormalRbtBinding
import com.mitarel.crbtaapp.ui.discover.viewModel.ViewModelDiscover
import com.mitarel.crbtaapp.ui.normalrbt.adapter.SubCategoryAdapter
import com.mitarel.crbtaapp.ui.player.ui.PlayerRtbFragment
import com.mitarel.library.ActivityFragmentJongler
import com.squareup.picasso.Picasso

class NormalRbtFragment : ViewModelToolbarFragment<ViewModelDiscover>() {

    override fun getLayout() = R.layout.frg_crbt_base
    override fun getFactory(): ViewModelProvider.Factory = ViewModelDiscover.Producer(repository)
    override fun getViewModelClass(): Class<ViewModelDiscover> = ViewModelDiscover::class.java

    private lateinit var binding: FrgNormalRbtBinding
    private lateinit var picasso: Picasso
    private lateinit var adapterSubcategory: SubCategoryAdapter

    override fun onCreateFragmentView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Later steps depend on this lateinit binding, so onActivityCreated and handleCategory
        // need this method to have run first.
        binding = FrgNormalRbtBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        picasso = injector.getPicasso()
        binding.apply {
            // The adapter is assigned before the observer is registered because handleCategory
            // writes to adapterSubcategory.
            adapterSubcategory = SubCategoryAdapter(picasso, requireContext()).apply {
                setOnItemClickListenerAdapter {
                    openPlayer(it?.name, it?.title)
                }
            }
            // The request is made before observing; the LiveData observer still gets the latest
            // state once it is attached.
            viewModel.getCategory()
            rvSub.adapter = adapterSubcategory
            viewModel.categoryState.observe(viewLifecycleOwner, Observer {
                handleCategory(it)
            })

            flBack.setOnClickListener { requireActivity().onBackPressed() }
        }
    }
    private fun openPlayer(name: String?, title: String?) {
        // A key is added only when its value is non-null, so the player may receive any subset of
        // the three keys.
        val bundle = Bundle()
        name?.let { bundle.putString("TONE_NAME", it) }
        title?.let { bundle.putString("TONE_TITLE", it) }
        args("NORMAL_RBT_NAME")?.let {
            bundle.putString("NORMAL_RBT_NAME", it)
        }
        startActivity(
            ActivityFragmentJongler.openFragment(
                context,
                PlayerRtbFragment::class.java,
                bundle
            )
        )
    }

    private fun handleCategory(it: DataState<List<CategoryModel>>) {
        // Any state other than "LOADING" or "FINISH" goes to onLoadDataFinished.
        when (it.state) {
            "LOADING" -> {
                binding.pbLoading.visibility = View.VISIBLE
            }
            "FINISH" -> {
                // With null or empty data nothing changes. Otherwise the first category whose name
                // equals the argument is used: for data [A, B] and argument "B", B's subcategories
                // are shown. If nothing matches, or B has no subcategories, null is submitted.
                if (!it.data.isNullOrEmpty()) {
                    // The subcategories of the category that was tapped on Discover
                    adapterSubcategory.differSubList.submitList(
                        it.data!!.firstOrNull { c -> c.name == args("NORMAL_RBT_NAME") }?.subcategories?.toList())
                    binding.pbLoading.visibility = View.GONE
                    binding.rvSub.visibility = View.VISIBLE
                }
            } else -> {
            onLoadDataFinished(null, it)
        }
        }
    }
}
