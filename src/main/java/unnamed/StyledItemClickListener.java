/*
 * Click handler for one styled popup row. It stores the row's position as the selection before
 * dismissing, so that listeners and the next rebuild both see it.
 */
package unnamed;

import android.view.View;

/**
 * 菜单项点击事件
 */
class StyledItemClickListener implements View.OnClickListener {
    
    private StyledPopupWindow owner;
    private int pos;
    StyledItemClickListener(StyledPopupWindow owner, int pos){
        this.owner = owner;
        this.pos = pos;
    }
    
    @Override
    public void onClick(View v) {
        
        owner.selectedIndex = this.pos;
        owner.dismiss();
        
        if (owner.itemClickListener != null) {
            owner.itemClickListener.onItemClick(null, v, this.pos, pos);
        }
    }
    
}
