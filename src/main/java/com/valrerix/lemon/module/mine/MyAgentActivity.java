/*
 * Shows agents grouped by level as a list of collapsible sections, each with a header title, a
 * count and a nested list of agent names. initList builds the groups from fixed values and hands
 * them to RecyclerAdapter. Its holders fill the header and give the inner list a fresh
 * BaseQuickAdapter. The outer adapter also adds each bound row's ExpansionLayout to one shared
 * ExpansionLayoutCollection.
 */
package com.valrerix.lemon.module.mine;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.aries.library.fast.module.activity.FastTitleActivity;
import com.aries.ui.view.title.TitleBarView;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.florent37.expansionpanel.ExpansionLayout;
import com.github.florent37.expansionpanel.viewgroup.ExpansionLayoutCollection;
import com.valrerix.lemon.R;
import com.valrerix.lemon.entity.agent.Agent;
import com.valrerix.lemon.entity.agent.AgentTitle;

import java.util.ArrayList;
import java.util.List;

/**
    我的代理
 */
public class MyAgentActivity extends FastTitleActivity {

    @BindView(R.id.rv_my_agent_list)
    RecyclerView mRvMyAgentList;
    private RecyclerAdapter mAgentAdapter;

    @Override
    public void setTitleBar(TitleBarView titleBar) {

    }

    @Override
    public void initView(Bundle savedInstanceState) {

        initList();
    }
    private void initList() {
        // i takes the values 0 and 1, giving two groups titled "0级代理" and "1级代理", and both get the
        // count text "8人".
        List<AgentTitle> list = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            List<Agent> agents = new ArrayList<>();
            for (int j = 0; j < 4; j++) {
            }
            AgentTitle agentTitle = new AgentTitle(i+"级代理", agents);
            agentTitle.setNumber("8人");
            list.add(agentTitle);
        }
        mAgentAdapter = new RecyclerAdapter();
        mAgentAdapter.setItems(list);
        mRvMyAgentList.setAdapter(mAgentAdapter);
    }

    @Override
    public int getContentLayout() {
        return R.layout.activity_my_agent;
    }

    /**
     * The inner list's adapter shows one row per Agent, with getName placed in list_agent_name of
     * the layout passed in.
     */
    static class Adapter extends BaseQuickAdapter<Agent, BaseViewHolder> {
        public Adapter(int layoutResId) {
            super(layoutResId);
        }

        @Override
        protected void convert(BaseViewHolder helper, Agent item) {
            helper.setText(R.id.list_agent_name, item.getName());
        }
    }

    public static final class RecyclerAdapter extends RecyclerView.Adapter<RecyclerAdapter.RecyclerHolder> {
        private final List<AgentTitle> list = new ArrayList<>();
        /**
         * A single collection is shared by all rows, so its expansion rule applies across every
         * section header.
         */
        private final ExpansionLayoutCollection expansionsCollection = new ExpansionLayoutCollection();

        public RecyclerAdapter(){

            // With false, opening one section does not collapse the others, so several can be open
            // at once.
            expansionsCollection.openOnlyOne(false);
        }

        @Override
        public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return RecyclerHolder.buildFor(viewGroup);
        }

        @Override
        public void onBindViewHolder(RecyclerHolder myHolder, int position) {
            myHolder.bind(list.get(position));
            // The layout is added on each bind, after bind has collapsed it.
            expansionsCollection.add(myHolder.getExpansionLayout());
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public void setItems(List<AgentTitle> items) {
            // Items are appended, not replaced, so calling setItems twice shows both lists.
            // notifyDataSetChanged then redraws every row.
            list.addAll(items);
            notifyDataSetChanged();
        }

        static public final class RecyclerHolder extends RecyclerView.ViewHolder{

            private static final int LAYOUT = R.layout.item_agent_list_title;
            @BindView(R.id.list_agent_title)
            TextView mTextViewName;
            @BindView(R.id.list_agent_number)
            TextView mTextViewNumber;
            @BindView(R.id.rv_my_agent_list)
            RecyclerView mRecyclerView;
            @BindView(R.id.expansionLayout)
            ExpansionLayout expansionLayout;

            public static RecyclerHolder buildFor(ViewGroup viewGroup){
                // attachToRoot is false because RecyclerView attaches item views itself. Passing
                // viewGroup still gives the row its layout params.
                final View view = LayoutInflater.from(viewGroup.getContext()).inflate(LAYOUT, viewGroup, false);
                return new RecyclerHolder(view);
            }

            public RecyclerHolder(View itemView) {
                super(itemView);
                // ButterKnife.bind fills the four @BindView fields from itemView through the
                // holder's binding class.
                ButterKnife.bind(this, itemView);
            }

            public void bind(AgentTitle item){
                // Collapsing without animation makes a recycled row start closed instead of
                // keeping the open state of its previous item.
                expansionLayout.collapse(false);
                mTextViewName.setText(item.getTitle());
                mTextViewNumber.setText(item.getNumber());
                // Each bind creates a new inner adapter and fills it with this group's agents
                // through addData.
                Adapter  adapter = new Adapter(R.layout.item_agent_list);
                adapter.addData(item.getAgents());
                mRecyclerView.setAdapter(adapter);
            }
            public ExpansionLayout getExpansionLayout(){
                return expansionLayout;
            }
        }
    }
}
