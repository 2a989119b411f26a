/*
 * Accumulates a table name and a WHERE clause with its arguments, then runs query, update or
 * delete on a given SQLiteDatabase. Arguments are appended in call order, so placeholders match
 * their values only if clauses are added in the same order.
 */
package cn.evmerix.aishangyichu.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 拼接表名和查询条件；多次 where 以 AND 连接，空的或 null 条件不加筛选
 */
public class SelectionBuilder {
    private String mTable = null;
    private StringBuilder mSelection = new StringBuilder();
    private ArrayList<String> mSelectionArgs = new ArrayList<>();

    public SelectionBuilder table(String table) {
        mTable = table;
        return this;
    }

    /**
     * For example, where("_id=?", "5") then where("name=?", "a") gives "(_id=?) AND (name=?)" with
     * args ["5", "a"].
     */
    public SelectionBuilder where(String selection, String... selectionArgs) {
        // A null or empty clause adds nothing, and its arguments are dropped too.
        if (TextUtils.isEmpty(selection)) {
            return this;
        }
        if (mSelection.length() > 0) {
            mSelection.append(" AND ");
        }
        mSelection.append("(").append(selection).append(")");
        if (selectionArgs != null) {
            mSelectionArgs.addAll(Arrays.asList(selectionArgs));
        }
        return this;
    }

    private String getSelection() {
        // No clause gives null, which makes the database act on every row of the table.
        return mSelection.length() > 0 ? mSelection.toString() : null;
    }

    private String[] getSelectionArgs() {
        // Returns null rather than an empty array when there are no arguments.
        return mSelectionArgs.isEmpty() ? null : mSelectionArgs.toArray(new String[mSelectionArgs.size()]);
    }

    public Cursor query(SQLiteDatabase db, String[] columns, String orderBy) {
        return db.query(mTable, columns, getSelection(), getSelectionArgs(), null, null, orderBy);
    }

    public int update(SQLiteDatabase db, ContentValues values) {
        return db.update(mTable, values, getSelection(), getSelectionArgs());
    }

    public int delete(SQLiteDatabase db) {
        return db.delete(mTable, getSelection(), getSelectionArgs());
    }
}
