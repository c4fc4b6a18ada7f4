/*
 * Gives the data-binding framework a mapper for this app that adds no bindings of its own and only
 * hands over the base-adapters library mapper.
 */
package com.drameren.imiapp;

import android.util.SparseIntArray;

import androidx.databinding.DataBinderMapper;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    private static final SparseIntArray emptyIntArray = new SparseIntArray(0);

    public DataBinderMapperImpl() {
    }

    /**
     * returns the mappers of the dependent libraries
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        // A new list is built on each call, sized for the single dependency added below.
        ArrayList<DataBinderMapper> result = new ArrayList(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

}
