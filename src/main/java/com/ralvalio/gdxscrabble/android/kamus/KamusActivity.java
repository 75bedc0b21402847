/*
 * Shows the dictionary screen and re-runs a word lookup each time the text changes. The typed text
 * goes to DataBaseHelper.queryWord, and the results replace the contents of one list that the
 * adapter shares.
 */
package com.ralvalio.gdxscrabble.android.kamus;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralvalio.gdxscrabble.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The dictionary screen: the words starting with what is typed, with their definitions, from the
 * database shipped in the assets.
 */
public class KamusActivity extends AppCompatActivity {

    private static final String DB_NAME = "kamus.db";

    /**
     * The same list object is given to KamusAdapter, so it must be changed in place and never
     * replaced.
     */
    private final List<WordFind> finds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kamus_activity);

        // Copies the database out of the assets on the first run, where DataBaseHelper opens it.
        new AssetDatabaseOpenHelper(this, DB_NAME).saveDatabase().close();
        // Opens the database that the previous line ensured is on disk, so these two steps must
        // stay in this order.
        DataBaseHelper dataBaseHelper = new DataBaseHelper(this, DB_NAME);

        RecyclerView recyclerView = findViewById(R.id.kamus_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        KamusAdapter kamusAdapter = new KamusAdapter(this, finds);
        recyclerView.setAdapter(kamusAdapter);

        EditText wordEdit = findViewById(R.id.kamus_word);
        wordEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Empty text clears the results without a query.
                finds.clear();
                if (s.length() > 0) {
                    finds.addAll(dataBaseHelper.queryWord(s.toString()));
                }
                // The adapter is refreshed after every edit, including one that empties the list.
                kamusAdapter.notifyDataSetChanged();
            }
        });
    }
}
