/*
 * Builds the start screen's list in code from two parallel string arrays, one of titles and one of
 * class names. The adapter binds row i to titles[i], and a tap hands classNames at the holder's
 * current position to open(String), which resolves the class by reflection and either starts it as
 * an activity or calls its runIntent(Context).
 */
package com.ixlerel.dev18615.app773882;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * The start screen: lists the app's sections. A tap starts the section's activity, or, for a
 * section that is no activity (a store link), calls its runIntent(Context).
 */
public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String[] titles = getResources().getStringArray(R.array.activity_000_titles);
        // Row i of titles pairs with entry i here, so both arrays must keep the same order; the
        // row count comes from titles alone, and a shorter class array throws
        // ArrayIndexOutOfBoundsException on a tap.
        final String[] classNames = getResources().getStringArray(R.array.activity_000_classes);
        DetachingRecyclerView list = new DetachingRecyclerView(this);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = getLayoutInflater().inflate(android.R.layout.simple_list_item_1, parent, false);
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
                ((TextView) holder.itemView).setText(titles[position]);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The position is read at click time, so a recycled holder opens the row
                        // it currently shows rather than the one it was first bound to.
                        open(classNames[holder.getAdapterPosition()]);
                    }
                });
            }

            @Override
            public int getItemCount() {
                return titles.length;
            }
        });
        setContentView(list);
    }

    private void open(String className) {
        try {
            Class<?> section = Class.forName(className);
            // Activity subclasses start by explicit intent; anything else needs a public
            // no-argument constructor and a public runIntent(Context) method.
            if (Activity.class.isAssignableFrom(section)) {
                startActivity(new Intent(this, section));
            } else {
                section.getMethod("runIntent", Context.class).invoke(section.newInstance(), this);
            }
        } catch (ReflectiveOperationException e) {
            // An unknown class, a missing runIntent, or an exception thrown inside runIntent
            // (wrapped by invoke) all end here and surface as an IllegalStateException naming the
            // class.
            throw new IllegalStateException("Cannot open " + className, e);
        }
    }
}
