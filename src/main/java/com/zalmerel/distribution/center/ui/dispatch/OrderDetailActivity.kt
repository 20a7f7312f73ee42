/*
 * Shows one order's details by placing a single OrderDetailFragment built from the launching
 * intent's extras, under a toolbar with a back arrow. It also offers a menu action that opens
 * ViewIncidencesActivity. That action takes the order id from the fragment, which sets it once its
 * view is filled, and the dispatch id from the stored extras under "dispatchId".
 */
package com.zalmerel.distribution.center.ui.dispatch

import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.databinding.ActivityOrderDetailBinding
import com.zalmerel.distribution.center.ui.report.ViewIncidencesActivity
import com.zalmerel.distribution.center.view.BaseActivity

class OrderDetailActivity : BaseActivity() {

    /**
     * Extras are kept so the menu handler can still read "dispatchId" after onCreate.
     */
    private var bundle: Bundle? = null
    private lateinit var binding: ActivityOrderDetailBinding
    /**
     * Kept so the menu handler can read the orderId that the fragment resolved from persistence.
     */
    var fragment : Fragment? = null
     override fun onCreate(savedInstanceState: Bundle?) {
         super.onCreate(savedInstanceState)
         binding = ActivityOrderDetailBinding.inflate(layoutInflater)
         setContentView(binding.root)

         val toolbar = findViewById<Toolbar>(R.id.toolbar)
         setSupportActionBar(toolbar)
         supportActionBar!!.title = "Detalle de orden"
         supportActionBar!!.setDisplayHomeAsUpEnabled(true)
         supportActionBar!!.setDisplayShowHomeEnabled(true)
         supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
         toolbar.setTitleTextColor(ContextCompat.getColor(this.baseContext, R.color.colorAccent))
         bundle = intent.extras
         // If there are no extras, the fragment gets an empty bundle, so it reads type "" and id 0
         // and takes its provider branch.
         fragment = OrderDetailFragment.newInstance(bundle?: bundleOf())

         supportFragmentManager.beginTransaction()
             .replace(R.id.fragmentContent, fragment!!, null)
             .commit()

     }


    override fun onOptionsItemSelected(item: MenuItem): Boolean {
       when(item.itemId) {
           android.R.id.home -> {
               finish()
           }

           R.id.action_view_incidences -> {
               val intent = Intent(this, ViewIncidencesActivity::class.java)
               val orderDetailFragment = fragment as OrderDetailFragment
               // orderId stays 0 until the fragment's refresh has run from its onViewCreated.
               intent.putExtra(ViewIncidencesActivity.ORDER_ID, orderDetailFragment.orderId)
               // A missing "dispatchId" key reads as 0 from getLong.
               intent.putExtra(ViewIncidencesActivity.DISPATCH_ID, bundle?.getLong("dispatchId"))
               startActivity(intent)
           }
       }
        // True is returned for every item, so items that match neither branch are also reported as
        // handled.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu_detail_order, menu)
        return true
    }



}
