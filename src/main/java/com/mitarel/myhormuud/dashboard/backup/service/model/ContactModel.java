package com.mitarel.myhormuud.dashboard.backup.service.model;

import android.util.Log;

import com.mitarel.myhormuud.dashboard.backup.service.processor.model.DataModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ContactModel {
    private List<DataModel>mNumber= new ArrayList<>();
    private HashMap<String, List<DataModel>> mContactMap = new HashMap<>();

    public void addNumber(DataModel dataModel) {
        Log.e("BackupService","add number");
        mNumber.add(dataModel);
    }

    /**
     * Appends the value to the list for its key. A later call with a key already present adds
     * to that key's list, so each list holds every DataModel given for that key.
     */
    public void addData(String key,DataModel value) {
        Log.e("BackupService","add data "+ key);
        if(!mContactMap.containsKey(key)) {
            ArrayList<DataModel>list= new ArrayList<>();
            list.add(value);
            mContactMap.put(key,list);
        } else {
            mContactMap.get(key).add(value);
        }
    }

    public List<DataModel> getNumbers() {
        return mNumber;
    }

    public HashMap<String, List<DataModel>> getData() {
        return mContactMap;
    }
}
