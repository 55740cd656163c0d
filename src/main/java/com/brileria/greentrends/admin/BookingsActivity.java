/*
 * Lists the pending bookings of the branch saved under "branchid", in reverse of the order the
 * service returns them, with a toolbar search box that filters the list. onCreate starts
 * GetPendingBookingByFranchiseIdAsync, which fetches through AdminConsumtion off the main thread.
 * Back on the main thread, it builds the BookingsListAdapter that the search watcher relies on. A
 * swipe refresh recreates the screen instead of refetching in place, and Back always returns to
 * AdminNavActivity.
 */
package com.brileria.greentrends.admin;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.brileria.greentrends.R;
import com.brileria.greentrends.dao.AdminConsumtion;
import com.brileria.greentrends.listadapters.BookingsListAdapter;
import com.brileria.greentrends.pojo.responsepojos.BookingResponse;
import com.brileria.greentrends.utilities.CheckInternetActivity;
import com.brileria.greentrends.utilities.ConfigParlour;

import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

public class BookingsActivity extends AppCompatActivity {

    ListView lv_pending_bookings;

    Context context = this;

    /**
     * Stays null until a load returns a non-empty list whose first entry has a status; the search
     * watcher checks for this.
     */
    BookingsListAdapter pendingBookingsListAdapter;
    ProgressBar progressBar;
    String branchid;
    SharedPreferences sp;
    SwipeRefreshLayout swipeRefreshLayout;
    EditText et_bookings_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_bookings);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(getResources().getDrawable(R.drawable.backarrow_m));


        swipeRefreshLayout = (SwipeRefreshLayout) findViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refreshing starts a new instance of this screen and finishes the current one, so
                // onCreate fetches again; the no-animation flag keeps the swap from showing a
                // transition.
                Intent i = new Intent(context, BookingsActivity.class);
                i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i);
                finish();
            }
        });

        // The search field is found by position inside the toolbar: the first child layout, then
        // its second child, then that child's first view. Changing the toolbar layout breaks these
        // casts.
        LinearLayout linearLayoutTb = (LinearLayout) toolbar.getChildAt(0);
        RelativeLayout relativeLayout = (RelativeLayout) linearLayoutTb.getChildAt(1);
        et_bookings_search = (EditText) relativeLayout.getChildAt(0);

        // The progress bar stays hidden until the fetch starts in onPreExecute.
        progressBar = ConfigParlour.getWomenProgressBarInstance(this);
        progressBar.setVisibility(View.GONE);

        sp = getSharedPreferences("Login_greentrends", Context.MODE_PRIVATE);
        branchid = sp.getString("branchid", "");

        lv_pending_bookings = (ListView) findViewById(R.id.lv_pending_bookings);

        CheckInternetActivity checkInternetActivity = new CheckInternetActivity();
        // When offline the list stays empty; the check shows "Please Check Internet".
        if (checkInternetActivity.isInternetConnected(context)) {
            new GetPendingBookingByFranchiseIdAsync().execute(branchid);
            Log.i("branchid ==> ", branchid);
        }

        et_bookings_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The query is lower-cased with the default locale before filtering, so "HairCut"
                // is passed on as "haircut".
                String text_searched = et_bookings_search.getText().toString().toLowerCase(Locale.getDefault());
                // the adapter exists only once bookings have been loaded
                if (pendingBookingsListAdapter != null) {
                    pendingBookingsListAdapter.filter_listview(text_searched);
                }
            }
        });
    }

    /**
     * Runs the fetch with the branch id as its only parameter; params[0] has to be present.
     */
    private class GetPendingBookingByFranchiseIdAsync extends AsyncTask<String, Void, List<BookingResponse>> {

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown on the main thread before the background call, and hidden again in
            // onPostExecute whatever the result.
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        protected List<BookingResponse> doInBackground(String... params) {
            AdminConsumtion consumption = new AdminConsumtion();
            List<BookingResponse> bookingResponseList = consumption.getAllPendingBookingByFranchiseId(params[0]);
            return bookingResponseList;
        }

        @Override
        protected void onPostExecute(List<BookingResponse> bookingResponseList) {
            super.onPostExecute(bookingResponseList);
            progressBar.setVisibility(View.GONE);
            // An empty list, or one whose first entry has a null status, ends with the "No
            // Bookings" toast and no adapter, so search stays inactive.
            if (bookingResponseList.size() > 0) {

                if (bookingResponseList.get(0).getStatus() != null) {
                    List<BookingResponse> bookingResponseListReverse = new LinkedList<>();

                    // Copies from last to first, so a result [A, B, C] is shown as C, B, A.
                    for (int i = bookingResponseList.size() - 1; i >= 0; i--) {

                        bookingResponseListReverse.add(bookingResponseList.get(i));
                    }
                    // The new adapter is kept in the field so that later searches reach it.
                    pendingBookingsListAdapter = new BookingsListAdapter(context, R.layout.row_bookings, bookingResponseListReverse, progressBar);
                    lv_pending_bookings.setAdapter(pendingBookingsListAdapter);
                } else {
                    Toast.makeText(context, "No Bookings", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(context, "No Bookings", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back opens a fresh admin home without animation and finishes this screen, rather than
        // returning to whatever came before.
        Intent i = new Intent(context, AdminNavActivity.class);
        i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        startActivity(i);
        finish();
    }
}
