package unnamed;

import android.support.v7.widget.RecyclerView;
import android.view.View;

final class HorizontalLayoutHelper extends af {

	HorizontalLayoutHelper(RecyclerView.LayoutManager layoutManager) {
        super(layoutManager);
    }

    /**
     * Equals d() minus c(). Both subtract a.B() from a.x(), and this one also subtracts a.z().
     */
    @Override
    public int f()
    {
        return a.x() - a.z() - a.B();
    }
	
	@Override
	public int c(View view)
	{
		// Adds the left and right margins. d(View) adds the top and bottom margins instead.
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
		return a.f(view) + params.leftMargin + params.rightMargin;
	}
	
	@Override
	public int a(View view)
	{
		// The start edge moves out by the left margin and b(View) moves the end edge out by the
		// right margin, so the span includes both margins.
		RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
		return a.h(view) - params.leftMargin;
	}

    @Override
    public int d(View view)
    {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        return a.g(view) + params.topMargin + params.bottomMargin;
    }

    @Override
    public int b(View view)
    {
        RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)view.getLayoutParams();
        return a.j(view) + params.rightMargin;
    }
	
	@Override
	public int g()
	{
		return a.B();
	}
	
	@Override
	public int c()
	{
		return a.z();
	}

	@Override
	public int d()
	{
		return a.x() - a.B();
	}
	@Override
	public int h(){
		return a.v();
	}
	@Override
	public int i(){
		return a.w();
	}
	@Override
	public int e(){
		return a.x();
	}
	 @Override
	 public void a(int i)
     {
       a.j(i);
     }


   
}
