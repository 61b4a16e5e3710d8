/*
 * Builds background layouts as lists of (x position, frame type) pairs, one list per level, with
 * positions spaced bgSpace apart from startX. startX and bgSpace must be set before getLevel,
 * because every call to getLevel rebuilds all layouts from them.
 */
package game;

public class Background {
    private static int [][][] map;

    public static int startX;
    public static int bgSpace;
    public static int [] bgCount;

    public static int levels = 7;

    public static final int SKY1 = 0;
    public static final int SKY2 = 1;
    public static final int SKY3 = 2;
    public static final int TREE = 3;

    public static int[][] getLevel(int id){
        createLevels();
        return map[id];
    }

    public static int getCount(int id){
        return bgCount[id];
    }

    private static int x(int x){
        return startX + bgSpace*x;
    }

    /**
     * Only the first four of ten slots per level are filled, matching bgCount. Levels 2 to 7 share
     * the very same array object as level 1, so a change to one changes all of them.
     */
    private static void createLevels(){
        bgCount = new int[levels];
        map = new int[levels][10][2];

        //level 1
        bgCount[0] = 4;
        map[0][0][0] = x(1);
        map[0][0][1] = TREE;
        map[0][1][0] = x(2);
        map[0][1][1] = SKY1;
        map[0][2][0] = x(3);
        map[0][2][1] = SKY2;
        map[0][3][0] = x(4)-15;
        map[0][3][1] = SKY3;

        bgCount[1] = bgCount[0];
        map[1] = map[0];
        bgCount[2] = bgCount[0];
        map[2] = map[0];
        bgCount[3] = bgCount[0];
        map[3] = map[0];
        bgCount[4] = bgCount[0];
        map[4] = map[0];
        bgCount[5] = bgCount[0];
        map[5] = map[0];
        bgCount[6] = bgCount[0];
        map[6] = map[0];

    }
}
