package unnamed;

/**
 * 数学工具函数
 */
public class MathUtil {

	/**
	 * 求解a、b两数的最大公约数
	 * @return 返回最大公约数
	 */
	public static int gcd (int a, int b) {
		// Puts the smaller value in a; gcd(0, n) and gcd(n, 0) both return n.
		if(b <= a) {
			int k = a; // 交换 a b
			a = b;
			b = k;
		}
		int r;
		while(a != 0 ) {
			r = b%a;
			b = a;
			a = r;
		}
		return b;
	}
}
