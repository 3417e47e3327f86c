/*
 * Implementers receive two separate events: one for pulling the list down and one for reaching its
 * end.
 */
package com.example.aboutlistview;

public interface OnRefreshListener {
	//该方法用于下拉刷新执行的方法
	public void onDownPullRefresh();
	//该方法用于底部刷新执行的方法
	public void onLoadingMore();
}
