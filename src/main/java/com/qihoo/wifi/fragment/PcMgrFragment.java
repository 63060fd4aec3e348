/*
 * Shows two views fed from different sources: a grid of menu entries from
 * MenuAdapter.createDefaultMenu and a three-column vertical RecyclerView backed by
 * FileRecyclerAdapter. onCreate builds a RootDirectoryLoader that reports to the fragment's data
 * observer, and initData asks it to load the root directory. initData must therefore run after
 * both onCreate and onCreateView, because it uses pcController and deviceGrid. Item clicks on both
 * views go to listener objects built with this fragment.
 */
package com.qihoo.wifi.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.qihoo.wifi.R;
import com.qihoo.wifi.base.BaseFragment;

import unnamed.DirectoryCallback;
import unnamed.DirectoryListRequester;
import unnamed.FileRecyclerAdapter;
import unnamed.MenuAdapter;
import unnamed.PcMgrClickListener;
import unnamed.PcMgrDataObserver;
import unnamed.PcMgrItemClickListener;
import unnamed.RootDirectoryLoader;

public class PcMgrFragment extends BaseFragment {

    private RecyclerView recyclerView;
    private FileRecyclerAdapter recyclerAdapter;
    private GridView deviceGrid;
    private MenuAdapter deviceAdapter;
    private AdapterView.OnItemClickListener itemClickListener = new PcMgrItemClickListener(this);
    private View emptyView;
    private DirectoryListRequester pcController;
    private View.OnClickListener clickListener = new PcMgrClickListener(this);
    private DirectoryCallback controllerListener = new PcMgrDataObserver(this);

    /**
     * Static getters let code outside the class, such as the observer and click listeners, reach
     * the adapters; deviceAdapter stays null until initData runs.
     */
    public static MenuAdapter getDeviceAdapter(PcMgrFragment fragment) {
        return fragment.deviceAdapter;
    }

    public static FileRecyclerAdapter getRecyclerAdapter(PcMgrFragment fragment) {
        return fragment.recyclerAdapter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The loader reports back through controllerListener, which is built with this fragment.
        pcController = new RootDirectoryLoader(getActivity(), controllerListener);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.fragment_pcmgr, container, false);
        emptyView = root.findViewById(R.id.empty);
        deviceGrid = (GridView) root.findViewById(R.id.grid);
        deviceGrid.setOnItemClickListener(itemClickListener);
        recyclerAdapter = new FileRecyclerAdapter(getActivity());
        // Three columns, vertical, not reversed; auto-measure lets the RecyclerView size itself to
        // its content.
        GridLayoutManager llm = new GridLayoutManager(getActivity(), 3, GridLayoutManager.VERTICAL, false);
        llm.setSmoothScrollbarEnabled(true);
        llm.setAutoMeasureEnabled(true);

        recyclerView = (RecyclerView) root.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(llm);
        recyclerView.setAdapter(recyclerAdapter);
        recyclerAdapter.setOnItemClickListener(clickListener);

        return root;
    }

    @Override
    public void initData() {
        pcController.loadRootDirectory();
        deviceAdapter = MenuAdapter.createDefaultMenu(getActivity());
        deviceGrid.setAdapter(deviceAdapter);
    }

    @Override
    public void releaseData() {

    }

    @Override
    public void onUiVisible() {

    }

    @Override
    public void onUiInvisible() {

    }
}
