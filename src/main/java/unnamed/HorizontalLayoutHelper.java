package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HorizontalLayoutHelper extends OrientationHelper {

	HorizontalLayoutHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    /**
     * Equals getEndAfterPadding() minus getStartAfterPadding(). Both subtract getPaddingRight() from
     * getWidth(), and this one also subtracts getPaddingLeft().
     */
    @Override
    public int getEnd()
    {
        return layoutManager.getWidth() - layoutManager.getPaddingLeft() - layoutManager.getPaddingRight();
    }
	
	@Override
	public int getDecoratedMeasurement(View view)
	{
		// Adds the left and right margins. getDecoratedMeasurementInOther(View) adds the top and
		// bottom margins instead.
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
		return layoutManager.getDecoratedMeasuredWidth(view) + params.leftMargin + params.rightMargin;
	}
	
	@Override
	public int getDecoratedStart(View view)
	{
		// The start edge moves out by the left margin and getDecoratedEnd(View) moves the end edge
		// out by the right margin, so the span includes both margins.
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
		return layoutManager.getDecoratedLeft(view) - params.leftMargin;
	}

    @Override
    public int getDecoratedMeasurementInOther(View view)
    {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        return layoutManager.getDecoratedMeasuredHeight(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int getDecoratedEnd(View view)
    {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        return layoutManager.getDecoratedRight(view) + params.rightMargin;
    }
	
	@Override
	public int getStartPosition()
	{
		return layoutManager.getPaddingRight();
	}
	
	@Override
	public int getStartAfterPadding()
	{
		return layoutManager.getPaddingLeft();
	}

	@Override
	public int getEndAfterPadding()
	{
		return layoutManager.getWidth() - layoutManager.getPaddingRight();
	}
	@Override
	public int getModeOrientation(){
		return layoutManager.getWidthMode();
	}
	@Override
	public int getEndPadding(){
		return layoutManager.getHeightMode();
	}
	@Override
	public int getTotalSpace(){
		return layoutManager.getWidth();
	}
	 @Override
	 public void offsetChildren(int i)
     {
       layoutManager.offsetChildrenHorizontal(i);
     }


   
}
