/*
 * Wraps another BufferWriter so that every graphics call is counted and followed by an error
 * check. Each override bumps the inherited calls counter, plus a texture, draw or shader-switch
 * counter for a few calls. It then forwards its arguments unchanged to delegate and runs
 * checkErrors, which polls the delegate's getError until it returns 0 and hands each code to the
 * error listener on the inherited state. Methods with a result keep it in a local across the check
 * and return it afterwards. Counters change before forwarding, so a call that throws is still
 * counted.
 */
package app.game;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;

/**
 * Implements the same BufferWriter interface it wraps, so it can stand in wherever a BufferWriter
 * is expected; because delegate is typed as BufferWriter, two checked wrappers can also be
 * stacked.
 */
public final class CheckedGl extends CallCounter implements BufferWriter {
    /**
     * Performs every forwarded call; being public, it can also be called directly, which bypasses
     * both the counters and the error check.
     */
    public final BufferWriter delegate;

    /**
     * Hands the profiler to CallCounter; the state field and the calls, drawCalls, textureBindings
     * and shaderSwitches counters used below are all inherited from that class, not declared here.
     */
    public CheckedGl(GlProfiler state, BufferWriter delegate) {
        super(state);
        this.delegate = delegate;
    }

    // Drains every pending error of the wrapped interface and reports each one.
    public final void checkErrors() {
        // Reads delegate.getError rather than this.getError, so draining adds nothing to calls;
        // e.g. if the delegate yields codes A, B, then 0, onError runs twice in that order and the
        // loop stops at the 0.
        for(int error = this.delegate.getError(); error != 0; error = this.delegate.getError()) {
            this.state.errorListener.onError(error);
        }

    }

    @Override
    public final void activeTexture(int unit) {
        // Every forwarding method follows this order: count, forward, drain. Draining right after
        // the call means any code it leaves is reported before the caller issues the next call, so
        // the listener sees an error next to the call that raised it.
        ++this.calls;
        this.delegate.activeTexture(unit);
        this.checkErrors();
    }

    @Override
    public final void bindTexture(int target, int texture) {
        // textureBindings rises on each call, including repeat bindings of the same texture,
        // because no previous binding is remembered here.
        ++this.textureBindings;
        ++this.calls;
        this.delegate.bindTexture(target, texture);
        this.checkErrors();
    }

    @Override
    public final void blendFunc(int source, int destination) {
        ++this.calls;
        this.delegate.blendFunc(source, destination);
        this.checkErrors();
    }

    @Override
    public final void clear(int mask) {
        ++this.calls;
        this.delegate.clear(mask);
        // The mask is forwarded untouched, and the call counts once however many buffers the mask
        // selects.
        this.checkErrors();
    }

    @Override
    public final void clearColor(float red, float green, float blue, float alpha) {
        ++this.calls;
        this.delegate.clearColor(red, green, blue, alpha);
        this.checkErrors();
    }

    @Override
    public final void bindFramebuffer(int framebuffer) {
        ++this.calls;
        this.delegate.bindFramebuffer(framebuffer);
        this.checkErrors();
    }

    @Override
    public final void cullFace(int mode) {
        ++this.calls;
        this.delegate.cullFace(mode);
        this.checkErrors();
    }

    @Override
    public final void depthFunc(int func) {
        ++this.calls;
        this.delegate.depthFunc(func);
        this.checkErrors();
    }

    @Override
    public final void depthMask(boolean flag) {
        ++this.calls;
        this.delegate.depthMask(flag);
        this.checkErrors();
    }

    @Override
    public final void depthRange(float near, float far) {
        ++this.calls;
        this.delegate.depthRange(near, far);
        this.checkErrors();
    }

    @Override
    public final void disable(int cap) {
        ++this.calls;
        this.delegate.disable(cap);
        this.checkErrors();
    }

    @Override
    public final void drawArrays(int mode, int first, int count) {
        // Draw calls add their count to the shared vertexCount and raise drawCalls; first plays no
        // part in the accounting, so drawArrays(mode, 10, 6) adds 6, not 16.
        this.state.vertexCount.put(count);
        ++this.drawCalls;
        ++this.calls;
        this.delegate.drawArrays(mode, first, count);
        this.checkErrors();
    }

    @Override
    public final void enable(int cap) {
        ++this.calls;
        this.delegate.enable(cap);
        this.checkErrors();
    }

    @Override
    public final int genTexture() {
        ++this.calls;
        // The result is held while errors drain, so a failing generation is still reported to the
        // listener and the delegate's value is returned unchanged, whatever it is.
        int result = this.delegate.genTexture();
        this.checkErrors();
        return result;
    }

    @Override
    public final int getError() {
        // Counts the call but skips checkErrors, because draining here would consume the very code
        // being returned; the caller gets exactly one code from the delegate per call.
        ++this.calls;
        return this.delegate.getError();
    }

    @Override
    public final void getInteger(int name, IntBuffer params) {
        ++this.calls;
        // The delegate fills params before errors are drained, so when the query fails the
        // listener is told, yet the buffer still holds whatever the delegate wrote or left there.
        this.delegate.getInteger(name, params);
        this.checkErrors();
    }

    @Override
    public final String getString(int name) {
        ++this.calls;
        // The string is returned exactly as the delegate gives it, null included; this wrapper
        // neither copies nor inspects it.
        String result = this.delegate.getString(name);
        this.checkErrors();
        return result;
    }

    @Override
    public final void framebufferTexture(int attachment, int texture) {
        ++this.calls;
        this.delegate.framebufferTexture(attachment, texture);
        this.checkErrors();
    }

    @Override
    public final void scissor(int x, int y, int width, int height) {
        ++this.calls;
        // scissor and viewport take x, y, width and height in the same order and forward them
        // unchanged, with no range check on negative sizes here.
        this.delegate.scissor(x, y, width, height);
        this.checkErrors();
    }

    @Override
    public final void viewport(int x, int y, int width, int height) {
        ++this.calls;
        this.delegate.viewport(x, y, width, height);
        this.checkErrors();
    }

    @Override
    public final void attachShader(int program, int shader) {
        ++this.calls;
        this.delegate.attachShader(program, shader);
        this.checkErrors();
    }

    @Override
    public final void bindBuffer(int target, int buffer) {
        ++this.calls;
        this.delegate.bindBuffer(target, buffer);
        this.checkErrors();
    }

    @Override
    public final void blendFuncSeparate(int sourceRgb, int destinationRgb, int sourceAlpha, int destinationAlpha) {
        ++this.calls;
        this.delegate.blendFuncSeparate(sourceRgb, destinationRgb, sourceAlpha, destinationAlpha);
        this.checkErrors();
    }

    @Override
    public final void compileShader(int shader) {
        ++this.calls;
        this.delegate.compileShader(shader);
        this.checkErrors();
    }

    @Override
    public final int createProgram() {
        ++this.calls;
        // Whatever id createProgram returns, zero included, is passed back as is; only getError
        // codes reach the listener.
        int result = this.delegate.createProgram();
        this.checkErrors();
        return result;
    }

    @Override
    public final int createShader(int type) {
        ++this.calls;
        int result = this.delegate.createShader(type);
        this.checkErrors();
        return result;
    }

    @Override
    public final void deleteBuffer(int buffer) {
        ++this.calls;
        this.delegate.deleteBuffer(buffer);
        this.checkErrors();
    }

    @Override
    public final void deleteProgram(int program) {
        ++this.calls;
        this.delegate.deleteProgram(program);
        this.checkErrors();
    }

    @Override
    public final void deleteShader(int shader) {
        ++this.calls;
        this.delegate.deleteShader(shader);
        this.checkErrors();
    }

    @Override
    public final void disableVertexAttribArray(int index) {
        ++this.calls;
        this.delegate.disableVertexAttribArray(index);
        this.checkErrors();
    }

    @Override
    public final void enableVertexAttribArray(int index) {
        ++this.calls;
        this.delegate.enableVertexAttribArray(index);
        this.checkErrors();
    }

    @Override
    public final void deleteFramebuffer(int framebuffer) {
        ++this.calls;
        this.delegate.deleteFramebuffer(framebuffer);
        this.checkErrors();
    }

    @Override
    public final void deleteRenderbuffer(int renderbuffer) {
        ++this.calls;
        this.delegate.deleteRenderbuffer(renderbuffer);
        this.checkErrors();
    }

    @Override
    public final int genBuffer() {
        ++this.calls;
        int result = this.delegate.genBuffer();
        this.checkErrors();
        return result;
    }

    @Override
    public final void generateMipmap(int target) {
        ++this.calls;
        this.delegate.generateMipmap(target);
        this.checkErrors();
    }

    @Override
    public final int genFramebuffer() {
        ++this.calls;
        int result = this.delegate.genFramebuffer();
        this.checkErrors();
        return result;
    }

    @Override
    public final int genRenderbuffer() {
        ++this.calls;
        int result = this.delegate.genRenderbuffer();
        this.checkErrors();
        return result;
    }

    @Override
    public final String getActiveAttrib(int program, int index, IntBuffer size, IntBuffer type) {
        ++this.calls;
        String result = this.delegate.getActiveAttrib(program, index, size, type);
        this.checkErrors();
        return result;
    }

    @Override
    public final String getActiveUniform(int program, int index, IntBuffer size, IntBuffer type) {
        ++this.calls;
        String result = this.delegate.getActiveUniform(program, index, size, type);
        this.checkErrors();
        return result;
    }

    @Override
    public final int getAttribLocation(int program, String name) {
        ++this.calls;
        // A location the delegate cannot find comes back unchanged, so callers must test the value
        // themselves; this wrapper reports only getError codes.
        int result = this.delegate.getAttribLocation(program, name);
        this.checkErrors();
        return result;
    }

    @Override
    public final void getProgramParameter(int program, int name, IntBuffer params) {
        ++this.calls;
        this.delegate.getProgramParameter(program, name, params);
        this.checkErrors();
    }

    @Override
    public final String getProgramInfoLog(int program) {
        ++this.calls;
        String result = this.delegate.getProgramInfoLog(program);
        this.checkErrors();
        return result;
    }

    @Override
    public final String getShaderInfoLog(int shader) {
        ++this.calls;
        String result = this.delegate.getShaderInfoLog(shader);
        this.checkErrors();
        return result;
    }

    @Override
    public final int getUniformLocation(int program, String name) {
        ++this.calls;
        int result = this.delegate.getUniformLocation(program, name);
        this.checkErrors();
        return result;
    }

    @Override
    public final void linkProgram(int program) {
        ++this.calls;
        this.delegate.linkProgram(program);
        this.checkErrors();
    }

    @Override
    public final void shaderSource(int shader, String source) {
        ++this.calls;
        this.delegate.shaderSource(shader, source);
        this.checkErrors();
    }

    @Override
    public final void texParameter(int target, int name, int value) {
        ++this.calls;
        this.delegate.texParameter(target, name, value);
        this.checkErrors();
    }

    @Override
    public final void uniform1f(int location, float x) {
        ++this.calls;
        this.delegate.uniform1f(location, x);
        this.checkErrors();
    }

    @Override
    public final void uniform1i(int location, int x) {
        ++this.calls;
        this.delegate.uniform1i(location, x);
        this.checkErrors();
    }

    @Override
    public final void uniform2f(int location, float x, float y) {
        ++this.calls;
        this.delegate.uniform2f(location, x, y);
        this.checkErrors();
    }

    @Override
    public final void uniform2i(int location, int x, int y) {
        ++this.calls;
        this.delegate.uniform2i(location, x, y);
        this.checkErrors();
    }

    @Override
    public final void uniform3f(int location, float x, float y, float z) {
        ++this.calls;
        this.delegate.uniform3f(location, x, y, z);
        this.checkErrors();
    }

    @Override
    public final void uniform3i(int location, int x, int y, int z) {
        ++this.calls;
        this.delegate.uniform3i(location, x, y, z);
        this.checkErrors();
    }

    @Override
    public final void uniform4f(int location, float x, float y, float z, float w) {
        ++this.calls;
        this.delegate.uniform4f(location, x, y, z, w);
        this.checkErrors();
    }

    @Override
    public final void uniform4i(int location, int x, int y, int z, int w) {
        ++this.calls;
        this.delegate.uniform4i(location, x, y, z, w);
        this.checkErrors();
    }

    @Override
    public final void useProgram(int program) {
        // shaderSwitches rises on every call, even when the same program is set twice in a row,
        // since this class keeps no record of the current program.
        ++this.shaderSwitches;
        ++this.calls;
        this.delegate.useProgram(program);
        this.checkErrors();
    }

    @Override
    public final void vertexAttribPointer(int index, int size, int type, boolean normalized, int stride, Buffer buffer) {
        ++this.calls;
        // This overload takes a Buffer, with normalized before stride; the other overload further
        // down takes an int offset, with normalized last, so the two differ in argument order as
        // well as type.
        this.delegate.vertexAttribPointer(index, size, type, normalized, stride, buffer);
        this.checkErrors();
    }

    @Override
    public final void writeIndices(int count, IntBuffer buffer) {
        // writeIndices counts as a draw call, but unlike drawArrays, drawIndexed and drawIndices
        // it adds nothing to vertexCount, even though it receives a count.
        ++this.drawCalls;
        ++this.calls;
        this.delegate.writeIndices(count, buffer);
        this.checkErrors();
    }

    @Override
    public final void setMode(int mode) {
        ++this.calls;
        this.delegate.setMode(mode);
        this.checkErrors();
    }

    @Override
    public final void vertexAttribPointer(int index, int size, int type, int stride, int offset, boolean normalized) {
        ++this.calls;
        this.delegate.vertexAttribPointer(index, size, type, stride, offset, normalized);
        this.checkErrors();
    }

    @Override
    public final void readPixels(int x, int y, int width, int height, int format, int type, ByteBuffer pixels) {
        ++this.calls;
        // The delegate writes the pixels buffer before the error check runs, so on failure its
        // contents are not cleared by this wrapper.
        this.delegate.readPixels(x, y, width, height, format, type, pixels);
        this.checkErrors();
    }

    @Override
    public final void drawIndexed(int mode, int count, ShortBuffer indices) {
        // drawIndexed records the same count it forwards; e.g. a count of 36 adds 36 to
        // vertexCount however many entries the ShortBuffer holds.
        this.state.vertexCount.put(count);
        ++this.drawCalls;
        ++this.calls;
        this.delegate.drawIndexed(mode, count, indices);
        this.checkErrors();
    }

    @Override
    public final void readPixels(int width, int height, ByteBuffer pixels) {
        ++this.calls;
        // Shorter readPixels overload with only a size and the destination buffer; it is counted
        // and checked like the seven-argument form above.
        this.delegate.readPixels(width, height, pixels);
        this.checkErrors();
    }

    @Override
    public final void texImage(int target, int level, int internalFormat, int width, int height, int format, int type, ByteBuffer pixels) {
        ++this.calls;
        // texImage and texSubImage forward the pixel buffer and all sizes untouched, so an upload
        // of any size is one call.
        this.delegate.texImage(target, level, internalFormat, width, height, format, type, pixels);
        this.checkErrors();
    }

    @Override
    public final void lineWidth(float width) {
        ++this.calls;
        this.delegate.lineWidth(width);
        this.checkErrors();
    }

    @Override
    public final void texSubImage(int target, int x, int y, int width, int height, int format, int type, ByteBuffer pixels) {
        ++this.calls;
        this.delegate.texSubImage(target, x, y, width, height, format, type, pixels);
        this.checkErrors();
    }

    @Override
    public final void deleteTexture(int texture) {
        ++this.calls;
        this.delegate.deleteTexture(texture);
        this.checkErrors();
    }

    @Override
    public final void bindRenderbuffer(int renderbuffer) {
        ++this.calls;
        this.delegate.bindRenderbuffer(renderbuffer);
        this.checkErrors();
    }

    @Override
    public final void bufferSubData(int target, int size, ByteBuffer data) {
        ++this.calls;
        this.delegate.bufferSubData(target, size, data);
        this.checkErrors();
    }

    @Override
    public final int checkFramebufferStatus() {
        ++this.calls;
        // The framebuffer status goes to the caller while any getError code goes to the listener,
        // so one call can produce both a status value and a reported error.
        int result = this.delegate.checkFramebufferStatus();
        this.checkErrors();
        return result;
    }

    @Override
    public final void drawIndices(int mode, int count, int offset) {
        // Accounted like drawArrays: the counters ignore offset and only count reaches
        // vertexCount, so drawIndices(mode, 12, 48) adds 12.
        this.state.vertexCount.put(count);
        ++this.drawCalls;
        ++this.calls;
        this.delegate.drawIndices(mode, count, offset);
        this.checkErrors();
    }

    @Override
    public final void pixelStore(int name, int value) {
        ++this.calls;
        this.delegate.pixelStore(name, value);
        this.checkErrors();
    }

    @Override
    public final void framebufferRenderbuffer(int attachment, int renderbuffer) {
        ++this.calls;
        this.delegate.framebufferRenderbuffer(attachment, renderbuffer);
        this.checkErrors();
    }

    @Override
    public final void loadMatrix(FloatBuffer matrix) {
        ++this.calls;
        this.delegate.loadMatrix(matrix);
        this.checkErrors();
    }

    @Override
    public final void genBuffers(int count, IntBuffer buffers) {
        ++this.calls;
        // genBuffers is one call whatever count asks for, so generating 8 buffer names adds 1 to
        // calls, not 8.
        this.delegate.genBuffers(count, buffers);
        this.checkErrors();
    }

    @Override
    public final void renderbufferStorage(int internalFormat, int width, int height) {
        ++this.calls;
        this.delegate.renderbufferStorage(internalFormat, width, height);
        this.checkErrors();
    }

    @Override
    public final void uniform1fv(int location, float[] values) {
        ++this.calls;
        this.delegate.uniform1fv(location, values);
        this.checkErrors();
    }

    @Override
    public final void uniform3fv(int location, int count, float[] values) {
        ++this.calls;
        this.delegate.uniform3fv(location, count, values);
        this.checkErrors();
    }

    @Override
    public final void writeVertices(IntBuffer buffer) {
        ++this.calls;
        // writeVertices and writeColors count as plain calls, not draw calls, and add nothing to
        // vertexCount.
        this.delegate.writeVertices(buffer);
        this.checkErrors();
    }

    @Override
    public final void writeColors(IntBuffer buffer) {
        ++this.calls;
        this.delegate.writeColors(buffer);
        this.checkErrors();
    }

    @Override
    public final void bufferData(int target, int size, int usage, ByteBuffer data) {
        ++this.calls;
        // size and data reach the delegate as given; this wrapper does not check size against the
        // ByteBuffer's remaining bytes.
        this.delegate.bufferData(target, size, usage, data);
        this.checkErrors();
    }

    @Override
    public final void uniformMatrix4fv(int location, int count, float[] values) {
        ++this.calls;
        // As with the other array uniforms, one upload is one call regardless of count; e.g.
        // sending 4 matrices adds 1 to calls.
        this.delegate.uniformMatrix4fv(location, count, values);
        this.checkErrors();
    }
}
