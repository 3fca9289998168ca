package com.galrarel.qianbao.im.ui.medical.diagnosis;

import android.view.View;
import android.widget.RadioGroup;

import com.galrarel.qianbao.R;

/**
 * Switches the list adapter and tab, resets that tab's paging key and loads its first page.
 */
final class TypeCheckedChangeListener implements RadioGroup.OnCheckedChangeListener {
    final MedicalListFragment owner;

    TypeCheckedChangeListener(MedicalListFragment fragment) {
        owner = fragment;
    }

    public final void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.medical_free_rb:
                    // The filter row and top line are shown only on the mine tab. The charge tab
                    // hides the top line as well.
                    owner.topLine.setVisibility(View.GONE);
                    owner.filterLayout.setVisibility(View.GONE);
                    owner.listType = 0;
                    owner.listView.setAdapter(owner.freeAdapter);
                    owner.freeAdapter.notifyDataSetChanged();
                    owner.lastId = "0";
                    owner.loadDiagnosisList();
                break;
            case R.id.medical_charge_rb:
                    owner.topLine.setVisibility(View.GONE);
                    owner.listType = 1;
                    owner.filterLayout.setVisibility(View.GONE);
                    owner.listView.setAdapter(owner.chargeAdapter);
                    owner.chargeAdapter.notifyDataSetChanged();
                    owner.lastId = "0";
                    owner.loadDiagnosisList();
                break;

            case R.id.medical_mine_rb:
                    owner.filterLayout.setVisibility(View.VISIBLE);
                    owner.topLine.setVisibility(View.VISIBLE);
                    owner.listType = 2;
                    owner.listView.setAdapter(owner.mineAdapter);
                    owner.mineAdapter.notifyDataSetChanged();
                    owner.lastTime = "0";
                    owner.loadMyDiagnosis();
                break;
            default:
                break;
        }
    }
}
