// Stand-in for the client API's table model whose rows can be moved.
package com.qualara.psapi.extensions.ui.spi;

public interface CustomRowMovable {
    int moveUp(int index);

    int[] moveUp(int[] indices);

    int moveDown(int index);

    int[] moveDown(int[] indices);

    int moveToTop(int index);

    int[] moveToTop(int[] indices);

    int moveToBottom(int index);

    int[] moveToBottom(int[] indices);
}
