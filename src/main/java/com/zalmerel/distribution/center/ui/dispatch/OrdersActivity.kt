/*
 * Lists orders by placing an OrdersFragment built from the launching intent's extras, and adds a
 * toolbar SearchView whose text changes are forwarded to that fragment through ISearch.
 * onCreateOptionsMenu inflates the shared main menu and stores it in mainMenu so that menu() can
 * hide the sync item and show search. The query listener casts fragment on every change, so it
 * depends on onCreate having created a fragment that implements ISearch. Expanding the search item
 * turns the action bar background to the accent colour, and collapsing it restores the window
 * background colour.
 */
package com.zalmerel.distribution.center.ui.dispatch

import android.app.SearchManager
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import com.zalmerel.distribution.center.R
import com.zalmerel.distribution.center.databinding.ActivityOrdersBinding
import com.zalmerel.distribution.center.view.BaseActivity
import com.zalmerel.distribution.center.view.impl.ISearch

class OrdersActivity : BaseActivity() {

    private var searchView: SearchView? = null
    private var searchMenuItem: MenuItem? = null
    private var mainMenu: Menu? = null
    private lateinit var binding: ActivityOrdersBinding
    /**
     * Must implement ISearch, because the query listener casts it on each text change.
     */
    var fragment : Fragment? = null
    private val queryTextListener: SearchView.OnQueryTextListener =
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String?): Boolean {
                // Null and empty text are both passed on as "", so the fragment always receives a
                // non-null query and can reset its filter.
                if (newText.isNullOrEmpty()) {
                    (fragment as ISearch).search("")
                } else {
                    (fragment as ISearch).search(newText)
                }
                return true
            }

            // Submit is consumed without action; filtering happens on each text change.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }
        }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityOrdersBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        supportActionBar!!.title = "Órdenes"
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setHomeAsUpIndicator(R.drawable.ic_arrow_back_black_24dp)
        toolbar.setTitleTextColor(ContextCompat.getColor(this.baseContext, R.color.colorAccent))
        val bundle = intent.extras
        // If there are no extras, the fragment gets an empty bundle.
        fragment = OrdersFragment.newInstance(bundle?: bundleOf())
        supportFragmentManager.beginTransaction()
            .replace(R.id.fragmentContent, fragment!!, null)
            .commit()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
        }
        // True is returned for every item, not only for home.
        return true
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        mainMenu = menu
        menuInflater.inflate(R.menu.main, mainMenu)
        val searchManager = getSystemService(Context.SEARCH_SERVICE) as SearchManager
        searchMenuItem = mainMenu?.findItem(R.id.item_search)
        // The action view is cast to the appcompat SearchView named in the imports.
        searchView = searchMenuItem?.actionView as SearchView
        // Attaches the searchable configuration that SearchManager holds for this activity's
        // component.
        searchView?.setSearchableInfo(searchManager.getSearchableInfo(componentName))
        searchView?.isSubmitButtonEnabled = true
        searchView?.setOnQueryTextListener(queryTextListener)
        // The main menu is shared, so the sync item it inflates is hidden on this screen while
        // search is shown.
        menu(R.id.item_sync, false)
        menu(R.id.item_search, true)
        searchMenuItem?.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                // When the search is opened, set the toolbar background to the accent color
                supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@OrdersActivity,R.color.colorAccent)))
                return true
            }

            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                // When the search is closed, set the toolbar background to the window background color
                supportActionBar?.setBackgroundDrawable(ColorDrawable(ContextCompat.getColor(this@OrdersActivity,R.color.windowBackground)))
                return true
            }
        })
        return true
    }

    // show/hide menu item
    private fun menu(menuItemId: Int, visibility: Boolean) {
        // Does nothing when mainMenu is still null or the item is absent, so calls made before
        // onCreateOptionsMenu have no effect.
        val menuItem = mainMenu?.findItem(menuItemId)
        menuItem?.isVisible = visibility
    }

}
