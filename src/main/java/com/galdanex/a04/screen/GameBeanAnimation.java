/*
 * Drives one bean sprite along one of eight paths and draws it. The constructor records the start
 * point and colour, picks a path index into the GameBean's BEAN_ANIMTION slot and draws random
 * travel and speed values. The caller sets SPR_TYPE to SPR_PLAY, then calls updata each frame,
 * which advances the path only in that state. Each path sets SPR_OVER once the sprite leaves the
 * screen bounds it tests.
 */
package com.galdanex.a04.screen;

import android.graphics.Bitmap;

import com.galdanex.a04.game.GameBean;
import com.galdanex.a04.tools.DeviceConfig;
import com.galdanex.a04.tools.Graphics;
import com.galdanex.a04.tools.MathTools;

/**
 * @file GameBeanAnimation.java
 * @brief Bean动画
 * @details
 */
public class GameBeanAnimation
{
	/** Bean 键值 PLAY or PLAN*/
	public int SPR_TYPE;
	/**
	 * SPR_TYPE defaults to 0, which is SPR_PLAN, so the sprite neither moves nor draws until it is
	 * set to SPR_PLAY.
	 */
	public static final int SPR_PLAN = 0;
	public static final int SPR_PLAY = 1;
	public static final int SPR_OVER = 2;

	/**
	 * This is the phase of path 0: 0 while rising, and any other value while falling.
	 */
	private int Move; // 移动

	private GameBean m_gameBean; // GameBean

	/**
	 * Speed adjustment that shrinks by 1 each rising frame and grows by 5 each falling frame,
	 * which bends the motion into an arc.
	 */
	private int moveSpeed = 5; // 移动速度

	// Bean 坐标 X Y
	private int bean_Spx;
	private int bean_Spy;

	// 记录初始 X Y 值
	private int bean_OneSpX;
	private int bean_OneSpY;

	private int bean_Color; // Bean颜色

	private int randomHeightMax; // 随机最大偏移量

	private int randomSpeed; // 随机移动速度

	/**
	 * @brief Bean动画
	 * @param gameBean GameBean类
	 * @param x Bean坐标 X
	 * @param y Bean坐标 Y
	 */
	public GameBeanAnimation(GameBean gameBean, int x, int y)
	{
		bean_Spx = x;
		bean_Spy = y;

		bean_OneSpX = bean_Spx;
		bean_OneSpY = bean_Spy;

		// The colour is copied here because path 0 zeroes BEAN_COLOR_HV on the GameBean when it
		// ends. paint indexes with this copy minus 1, so colour 1 maps to bean[0].
		bean_Color = gameBean.m_anBeanInfo[GameBean.BEAN_COLOR_HV]; // 记录
		m_gameBean = gameBean;

		m_gameBean.m_anBeanInfo[GameBean.BEAN_ANIMTION] = MathTools.getRandom(8);

		// The maximum travel comes from a random call bounded by WIDTH_HALF >> 1, a quarter of the
		// screen width; for example, 200 on an 800-wide screen.
		randomHeightMax = MathTools.getRandom((DeviceConfig.WIDTH_HALF >> 1));
		randomSpeed = MathTools.getRandom(30, 50);
	}

	/**
	 * @brief 绘制
	 * @param g 画刷
	 */
	public void paint(Graphics g, Bitmap[] bean)
	{
		if(SPR_TYPE == SPR_PLAY)
		{
			g.drawImage(bean[bean_Color - 1], bean_Spx, bean_Spy, 4097);
		}
	}

	/**
	 * @brief 选择角色位置状态
	 */
	public void AnimationType()
	{
		// 判断爆出位置
		switch(m_gameBean.m_anBeanInfo[GameBean.BEAN_ANIMTION])
		{
		case 0: // 上下
			// 判断结束位置
			switch(Move)
			{
			default:
				// Falling adds randomSpeed + moveSpeed and then raises moveSpeed by 5. With
				// randomSpeed 40 and moveSpeed 5, the steps are 45, then 50.
				if(bean_Spy < DeviceConfig.HEIGHT)
				{
					bean_Spy += (randomSpeed + moveSpeed);
					moveSpeed += 5;
				}

				// This is a separate test, not an else, so the frame that reaches HEIGHT ends the
				// path at once. Only this path clears the GameBean's colour.
				if(bean_Spy >= DeviceConfig.HEIGHT)
				{
					// 更新Bean状态
					m_gameBean.m_anBeanInfo[GameBean.BEAN_COLOR_HV] = 0;
					SPR_TYPE = SPR_OVER;
					Move = 0;
				}
				break;
			case 0: // 向上运动 上升的力度勾股
				// The rise subtracts randomSpeed - moveSpeed while moveSpeed drops by 1. With
				// randomSpeed 40 and moveSpeed 5, the steps are 35, then 36, until the sprite is
				// randomHeightMax above its start.
				if(bean_Spy > (bean_OneSpY - randomHeightMax))
				{
					bean_Spy -= (randomSpeed - moveSpeed);
					moveSpeed--;
				}
				else
				{
					Move++;
				}
				break;
			}
			break;
		case 1: // 向下运动
			if(bean_Spy < DeviceConfig.HEIGHT)
			{
				bean_Spy += (randomSpeed + moveSpeed);
				moveSpeed += 5;
			}
			else
			{
				// Unlike path 0, this ends on the frame after the sprite has crossed HEIGHT.
				SPR_TYPE = SPR_OVER;
			}
			break;
		case 2: // 向左运动 上升的力度勾股
			// In the first phase the sprite moves left by randomSpeed per frame and its y grows by
			// randomSpeed - moveSpeed. After travelling randomHeightMax it falls faster and ends
			// once x < 0 or y >= HEIGHT.
			if(bean_Spx > bean_OneSpX - randomHeightMax)
			{
				bean_Spx -= randomSpeed;
				bean_Spy += (randomSpeed - moveSpeed);
				moveSpeed--;
			}
			else
			{
				bean_Spx -= randomSpeed;
				bean_Spy += (randomSpeed + moveSpeed);
				moveSpeed += 5;

				// 移动范围
				if((bean_Spx < 0 || bean_Spy >= DeviceConfig.HEIGHT)) SPR_TYPE = SPR_OVER;
			}
			break;
		case 3: // 向右运动 上升的力度勾股
			if(bean_Spx < (bean_OneSpX + randomHeightMax))
			{
				bean_Spx += randomSpeed;
				bean_Spy += (randomSpeed - moveSpeed);
				moveSpeed--;
			}
			else
			{
				bean_Spx += randomSpeed;
				bean_Spy += (randomSpeed + moveSpeed);
				moveSpeed += 5;

				// 移动范围
				if((bean_Spx > DeviceConfig.WIDTH || bean_Spy >= DeviceConfig.HEIGHT)) SPR_TYPE = SPR_OVER;
			}
			break;
		case 4: // 向左上运动 落地力度勾股
			if(bean_Spx > (bean_OneSpX - randomHeightMax))
			{
				bean_Spx -= randomSpeed;
				bean_Spy -= (randomSpeed - moveSpeed);
				moveSpeed--;
			}
			else
			{
				// Here the bounds are checked before moving, so the path ends one frame after the
				// sprite leaves, and without moving it again.
				if(!(bean_Spy < DeviceConfig.HEIGHT && bean_Spx >= 0))
				{
					SPR_TYPE = SPR_OVER; // 移动结束
					break;
				}
				bean_Spx -= randomSpeed;
				bean_Spy += (randomSpeed + moveSpeed);
				moveSpeed += 5;
			}
			break;
		case 5: // 向左下运动  上升的力度勾股
			// The first phase is a straight diagonal of randomSpeed on both axes, with moveSpeed
			// unchanged until the falling phase.
			if(bean_Spx > (bean_OneSpX - randomHeightMax))
			{
				bean_Spx -= randomSpeed;
				bean_Spy += (randomSpeed);
			}
			else
			{
				bean_Spx -= randomSpeed;
				bean_Spy += (randomSpeed + moveSpeed);
				moveSpeed += 5;
				// 移动范围
				if((bean_Spx < 0 || bean_Spy >= DeviceConfig.HEIGHT)) SPR_TYPE = SPR_OVER;
			}
			break;
		case 6: // 向右上运动 落地力度勾股
			// This mirrors path 4 to the right, but it checks bounds after the move, as paths 2,
			// 3, 5 and 7 do.
			if(bean_Spx < (bean_OneSpX + randomHeightMax))
			{
				bean_Spx += randomSpeed;
				bean_Spy -= (randomSpeed - moveSpeed);
				moveSpeed--;
			}
			else
			{
				bean_Spx += randomSpeed;
				bean_Spy += (randomSpeed + moveSpeed);
				moveSpeed += 5;

				// 移动范围
				if((bean_Spx > DeviceConfig.WIDTH || bean_Spy >= DeviceConfig.HEIGHT)) SPR_TYPE = SPR_OVER;
			}
			break;
		case 7: // 向右下运动 上升的力度勾股
			if(bean_Spx < (bean_OneSpX + randomHeightMax))
			{
				bean_Spx += randomSpeed;
				bean_Spy += (randomSpeed);
			}
			else
			{
				bean_Spx += randomSpeed;
				bean_Spy += (randomSpeed + moveSpeed);
				moveSpeed += 5;
				// 移动范围
				if((bean_Spx > DeviceConfig.WIDTH || bean_Spy >= DeviceConfig.HEIGHT)) SPR_TYPE = SPR_OVER;
			}
			break;
		}
	}

	/**
	 * @brief 更改Bean状态
	 */
	public void updata()
	{ // SPR_TYPE =【 PLAN：PLAY：OVER 】
		// SPR_PLAN and SPR_OVER fall through the switch with no action.
		switch(SPR_TYPE)
		{
		case SPR_PLAY:
			AnimationType();
			break;
		}
	}

	public void setSPR_TYPE(int t)
	{
		SPR_TYPE = t;
	}

	public int getSPR_TYPE()
	{
		return SPR_TYPE;
	}
}
