package iie.dcs.interfaces;

/**
 * 描述：管理密码接口
 */
public interface IUsePassword {
	/**
	 * 显示管理密码界面
	 */
	public void showPasswordWidget();

	/**
	 * 点击确认按钮时的操作
	 */
	public void confirmOperation();
	
	/**
	 * 取消时的操作，根据需要重写它
	 */
	public void cancellationSingal();
	
	/**
	 * 触发取消按钮的事件，根据需要重写它
	 */
	public void cancelButton();
}
