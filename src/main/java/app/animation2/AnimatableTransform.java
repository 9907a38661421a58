/*
 * Holds the optional keyframe animations of one layer transform: anchor, position, scale,
 * rotation, skew, skew angle and three opacities. It turns their current values into an Android
 * Matrix. The constructor builds each animation from its property description, and
 * addAnimationsToLayer hands them to a registry. setProgress moves them all to one progress, and
 * then getMatrix or getMatrixForProgress reads their values into the shared matrix field.
 * setValueCallback attaches a callback to the animation for a property key, creating a fixed-value
 * animation when none exists, so later matrix reads see the override.
 */
package app.animation2;

import ads.banner.AnimatableFloatPoint;
import ads.banner.KeyframeValueProvider;

import android.graphics.Matrix;
import android.graphics.PointF;

import java.util.Collections;

import app.keyframe.Keyframe;
import app.keyframe.ScaleXY;
import com.airbnb.lottie.LottieProperty;
import animatable.AnimatableProperties;
import animatable.AnimatableValueProperty;
import animatable.TransformProperties;
import layer.AnimationRegistry;
import callback.ValueCallback;

public final class AnimatableTransform {
   /**
    * Any animation field may be null when its property was absent. setProgress and both matrix
    * methods skip null ones. setValueCallback may replace a null with a fixed-value animation.
    */
   public BaseKeyframe anchor;
   /**
    * When true, getMatrix ignores rotation entirely and instead turns the layer along the
    * direction in which position is moving.
    */
   public final boolean autoOrient;
   public BaseKeyframe endOpacity;
   /**
    * Reused result of getMatrix and getMatrixForProgress. Both reset and return this same
    * instance, so a caller keeping it sees it change on the next call to either.
    */
   public final Matrix matrix;
   public BaseKeyframe opacity;
   public BaseKeyframe position;
   public BaseKeyframe rotation;
   public BaseKeyframe scale;
   public ArrayKeyframe skew;
   /**
    * Scratch matrices for the rotate, shear and inverse-rotate steps of the skew in getMatrix,
    * kept as fields so the skew step reuses them rather than allocating new ones on each call.
    */
   public final Matrix skewMatrix1;
   public final Matrix skewMatrix2;
   public final Matrix skewMatrix3;
   /**
    * Nine-entry buffer in the row-major order Matrix.setValues expects, refilled once for each
    * scratch matrix.
    */
   public final float[] skewValues;
   public ArrayKeyframe skewAngle;
   public BaseKeyframe startOpacity;

   /**
    * Each property description is optional. A null one leaves its animation field null; otherwise
    * its create method builds the animation.
    */
   public AnimatableTransform(TransformProperties properties) {
      this.matrix = new Matrix();
      AnimatableFloatPoint anchorProperty = properties.anchor;
      this.anchor = anchorProperty == null ? null : anchorProperty.create();
      AnimatableProperties positionProperty = properties.position;
      this.position = positionProperty == null ? null : positionProperty.create();
      KeyframeValueProvider scaleProperty = properties.scale;
      this.scale = scaleProperty == null ? null : scaleProperty.create();
      AnimatableValueProperty rotationProperty = properties.rotation;
      BaseKeyframe rotationAnimation;
      if(rotationProperty == null) {
         rotationAnimation = null;
      } else {
         rotationAnimation = rotationProperty.create();
      }

      this.rotation = rotationAnimation;
      AnimatableValueProperty skewProperty = properties.skew;
      ArrayKeyframe skewAnimation;
      if(skewProperty == null) {
         skewAnimation = null;
      } else {
         skewAnimation = skewProperty.create();
      }

      this.skew = skewAnimation;
      this.autoOrient = properties.autoOrient;
      // The scratch matrices and the 3x3 value buffer are always allocated, since a skew
      // animation may also be created later by setValueCallback.
      if(this.skew != null) {
         this.skewMatrix1 = new Matrix();
         this.skewMatrix2 = new Matrix();
         this.skewMatrix3 = new Matrix();
         this.skewValues = new float[9];
      } else {
         this.skewMatrix1 = new Matrix();
         this.skewMatrix2 = new Matrix();
         this.skewMatrix3 = new Matrix();
         this.skewValues = new float[9];
      }
      AnimatableValueProperty skewAngleProperty = properties.skewAngle;
      ArrayKeyframe skewAngleAnimation;
      if (skewAngleProperty == null) {
         skewAngleAnimation = null;
      } else {
         skewAngleAnimation = skewAngleProperty.create();
      }
      this.skewAngle = skewAngleAnimation;
      KeyframeValueProvider opacityProperty = properties.opacity;
      // When no opacity property is given, the field is not assigned and keeps its default null.
      if(opacityProperty != null) {
         BaseKeyframe opacityAnimation = opacityProperty.create();
         this.opacity = opacityAnimation;
      }
      AnimatableValueProperty opacityRangeProperty = properties.startOpacity;
      if(opacityRangeProperty != null) {
         this.startOpacity = opacityRangeProperty.create();
      } else {
         this.startOpacity = null;
      }
      opacityRangeProperty = properties.endOpacity;
      if(opacityRangeProperty != null) {
         this.endOpacity = opacityRangeProperty.create();
      } else {
         this.endOpacity = null;
      }
   }

   /**
    * Registers whatever the fields hold at the time of the call, passing null fields as they are,
    * with the opacity animations first. An animation created afterwards by setValueCallback is not
    * added by an earlier call.
    */
   public final void addAnimationsToLayer(AnimationRegistry animationRegistry) {
      BaseKeyframe element;
      animationRegistry.addAnimation(this.opacity);
      animationRegistry.addAnimation(this.startOpacity);
      animationRegistry.addAnimation(this.endOpacity);
      element = this.anchor;
      animationRegistry.addAnimation(element);
      element = this.position;
      animationRegistry.addAnimation(element);
      element = this.scale;
      animationRegistry.addAnimation(element);
      element = this.rotation;
      animationRegistry.addAnimation(element);
      element = this.skew;
      animationRegistry.addAnimation(element);
      element = this.skewAngle;
      animationRegistry.addAnimation(element);
   }

   /**
    * Pushes the same progress value into every non-null animation, so that a following getMatrix
    * reads all of them at one point in time.
    */
   public final void setProgress(float canvasWrapper) {
       if (this.opacity != null) {
           this.opacity.setProgress(canvasWrapper);
       }

       if (this.startOpacity != null) {
           this.startOpacity.setProgress(canvasWrapper);
       }

       if (this.endOpacity != null) {
           this.endOpacity.setProgress(canvasWrapper);
       }

       if (this.anchor != null) {
           this.anchor.setProgress(canvasWrapper);
       }

       if (this.position != null) {
           this.position.setProgress(canvasWrapper);
       }

       if (this.scale != null) {
           this.scale.setProgress(canvasWrapper);
       }

       if (this.rotation != null) {
           this.rotation.setProgress(canvasWrapper);
       }

       if (this.skew != null) {
           this.skew.setProgress(canvasWrapper);
       }

       if (this.skewAngle != null) {
           this.skewAngle.setProgress(canvasWrapper);
       }
   }

   /**
    * Attaches valueCallback to the animation matching the key value, compared by reference, and
    * returns true; any other key returns false. A missing animation is replaced by a
    * StaticKeyframe holding a neutral default, so the callback alone supplies its value. The
    * defaults are point (0, 0) for anchor and position, a default ScaleXY, rotation 0 and
    * opacities 100.
    */
   public final boolean setValueCallback(ValueCallback valueCallback, Object value) {
      if(value == LottieProperty.TRANSFORM_ANCHOR_POINT) {
         if (anchor == null) {
            this.anchor = new StaticKeyframe(valueCallback, new PointF());
         } else {
            this.anchor.setValueCallback(valueCallback);
         }
      } else if(value == LottieProperty.TRANSFORM_POSITION) {
         if (position == null) {
            this.position = new StaticKeyframe(valueCallback, new PointF());
         } else {
            this.position.setValueCallback(valueCallback);
         }
      } else {
         // The X and Y keys apply only when position is an AdMetadata with separate per-axis
         // callbacks. Otherwise control falls through every later check and the method returns
         // false.
         if(value == LottieProperty.TRANSFORM_POSITION_X) {
            BaseKeyframe positionX = position;
            if (positionX instanceof AdMetadata) {
               AdMetadata splitPosition = (AdMetadata) positionX;
               ValueCallback previous = splitPosition.xValueCallback;
               // Detaches the callback being replaced so it no longer points at this animation,
               // then links the new one back to it. The Y axis below follows the same steps.
               if (previous != null) {
                  previous.animation = null;
               }
               splitPosition.xValueCallback = valueCallback;
               if (valueCallback != null) {
                  valueCallback.animation = splitPosition;
               }
               return true;
            }
         }
         if(value == LottieProperty.TRANSFORM_POSITION_Y) {
            BaseKeyframe positionY = position;
            if (positionY instanceof AdMetadata) {
               AdMetadata splitPosition = (AdMetadata) positionY;
               ValueCallback previous = splitPosition.yValueCallback;
               if (previous != null) {
                  previous.animation = null;
               }
               splitPosition.yValueCallback = valueCallback;
               if (valueCallback != null) {
                  valueCallback.animation = splitPosition;
               }
               return true;
            }
         }
         if(value == LottieProperty.TRANSFORM_SCALE) {
            if (scale == null) {
               this.scale = new StaticKeyframe<>(valueCallback, new ScaleXY());
            } else {
               this.scale.setValueCallback(valueCallback);
            }
         } else if(value == LottieProperty.TRANSFORM_ROTATION) {
            if (rotation == null) {
               this.rotation = new StaticKeyframe<>(valueCallback, 0.0F);
            } else {
               this.rotation.setValueCallback(valueCallback);
            }
         } else if(value == Integer.valueOf(3)) {
            // the opacity key is the boxed value 3
            if (opacity == null)
            {
               opacity = new StaticKeyframe<Object>(valueCallback, 100);
            } else {
               opacity.setValueCallback(valueCallback);
            }
         } else if(value == LottieProperty.TRANSFORM_START_OPACITY) {
            if (startOpacity == null) {
               this.startOpacity = new StaticKeyframe<>(valueCallback, 100.0F);
            } else {
               this.startOpacity.setValueCallback(valueCallback);
            }
         } else if(value == LottieProperty.TRANSFORM_END_OPACITY) {
            if (endOpacity == null) {
               this.endOpacity = new StaticKeyframe<>(valueCallback, 100.0F);
            } else {
               this.endOpacity.setValueCallback(valueCallback);
            }
         } else if(value == LottieProperty.TRANSFORM_SKEW) {
            if(skew == null) {
               // Skew and skew angle get an ArrayKeyframe with a single keyframe at 0 rather than
               // a StaticKeyframe. Both fields are typed ArrayKeyframe, and getMatrix reads them
               // through getFloatValue.
               skew = new ArrayKeyframe(Collections.singletonList(new Keyframe(Float.valueOf(0.0F))));
            }

            skew.setValueCallback(valueCallback);
         } else {
            if(value != LottieProperty.TRANSFORM_SKEW_ANGLE) {
                return false;
            }
            if (skewAngle == null) {
               skewAngle = new ArrayKeyframe(Collections.singletonList(new Keyframe(Float.valueOf(0.0F))));
            }
            skewAngle.setValueCallback(valueCallback);
         }
      }
      return true;
   }

   /**
    * Zeroes the shared buffer before each matrix is filled. Each filling sets only some entries,
    * so without this the shear matrix would keep the rotation's sin at index 1.
    */
   public final void resetSkewValues() {
       for (int i = 0; i < 9; ++i) {
           this.skewValues[i] = 0.0F;
       }

   }

   /**
    * Builds the transform with pre-operations, so points are transformed in the reverse of the
    * call order. A point is first moved by minus the anchor, then scaled, skewed and rotated, and
    * finally moved to position. For example, with only anchor (10, 20) and position (100, 50) set,
    * the anchor point (10, 20) maps to (100, 50). Steps with identity values (zero offset, zero
    * rotation, scale 1) are skipped.
    */
   public final Matrix getMatrix() {
      Matrix matrix = this.matrix;
      matrix.reset();
      BaseKeyframe positionAnimation = position;
      if(positionAnimation != null) {
         PointF positionValue = (PointF)positionAnimation.getValue();
         if(positionValue != null) {
            float x = positionValue.x;
            if(x != 0.0F || positionValue.y != 0.0F) {
               matrix.preTranslate(x, positionValue.y);
            }
         }
      }

      if(autoOrient) {
         if(positionAnimation != null) {
            // sample the position slightly ahead to rotate along the path
            float progress = positionAnimation.progress;
            PointF current = (PointF)positionAnimation.getValue();
            float currentX = current.x;
            float currentY = current.y;
            // Advances by 1.0E-4 only to read the next point, then restores the saved progress at
            // once, so the animation's state is unchanged for later readers. Current (0, 0) and
            // next (1, 1) give atan2(1, 1), a 45 degree rotation.
            positionAnimation.setProgress(progress + 1.0E-4F);
            PointF next = (PointF)positionAnimation.getValue();
            positionAnimation.setProgress(progress);
            matrix.preRotate((float)Math.toDegrees(Math.atan2((double)(next.y - currentY), (double)(next.x - currentX))));
         }
      } else {
         BaseKeyframe rotationAnimation = rotation;
         if (rotationAnimation != null) {
            float rotationValue;
            // A StaticKeyframe from setValueCallback yields a boxed Float. Any other rotation
            // animation is read as an ArrayKeyframe float.
            if(rotationAnimation instanceof StaticKeyframe) {
               rotationValue = (Float)rotationAnimation.getValue();
            } else {
               rotationValue = ((ArrayKeyframe)rotationAnimation).getFloatValue();
            }

            if (rotationValue != 0.0F) {
               matrix.preRotate(rotationValue);
            }
         }
      }
      ArrayKeyframe skewAnimation = skew;
      if(skewAnimation != null) {
        float cos;
        // The skew axis enters as 90 minus skewAngle degrees. With no skewAngle, the code uses cos
        // 0 and sin 1, the same values a skew angle of 0 gives.
        if (skewAngle == null) {
           cos = 0.0F;
        } else {
           cos = (float) Math.cos(Math.toRadians((double) (-skewAngle.getFloatValue() + 90.0F)));
        }

         float sin;
         if (skewAngle == null) {
            sin = 1.0F;
         } else {
            sin = (float) Math.sin(Math.toRadians((double) (-skewAngle.getFloatValue() + 90.0F)));
         }

         // The skew amount is the tangent of the skew value in degrees, so a skew of 45 gives a
         // shear factor of about 1.
         float tan = (float)Math.tan(Math.toRadians((double) skewAnimation.getFloatValue()));
         this.resetSkewValues();
         float[] values = this.skewValues;
         values[0] = cos;
         values[1] = sin;
         values[3] = -sin;
         values[4] = cos;
         values[8] = 1.0F;
         Matrix rotateMatrix = this.skewMatrix1;
         rotateMatrix.setValues(values);
         this.resetSkewValues();
         values = this.skewValues;
         values[0] = 1.0F;
         values[3] = tan;
         values[4] = 1.0F;
         values[8] = 1.0F;
         Matrix shearMatrix = this.skewMatrix2;
         shearMatrix.setValues(values);
         this.resetSkewValues();
         values = this.skewValues;
         values[0] = cos;
         values[1] = -sin;
         values[3] = sin;
         values[4] = cos;
         values[8] = 1.0F;
         Matrix inverseRotateMatrix = this.skewMatrix3;
         inverseRotateMatrix.setValues(values);
         // The composed skew is inverse-rotate times shear times rotate: a point is rotated,
         // sheared vertically by tan and rotated back. With skew 45 and skew angle 0, cos is about
         // 0 and sin is 1, so (x, y) becomes (x - y, y).
         shearMatrix.preConcat(rotateMatrix);
         inverseRotateMatrix.preConcat(shearMatrix);
         matrix.preConcat(inverseRotateMatrix);
      }

      BaseKeyframe scaleAnimation = scale;
      if(scaleAnimation != null) {
         ScaleXY scaleValue = (ScaleXY)scaleAnimation.getValue();
         if(scaleValue != null) {
            float scaleX = scaleValue.scaleX;
            if(scaleX != 1.0F || scaleValue.scaleY != 1.0F) {
               matrix.preScale(scaleX, scaleValue.scaleY);
            }
         }
      }

      BaseKeyframe anchorAnimation = anchor;
      if(anchorAnimation != null) {
         PointF anchorValue = (PointF)anchorAnimation.getValue();
         if(anchorValue != null) {
            float x = anchorValue.x;
            if(x != 0.0F || anchorValue.y != 0.0F) {
               matrix.preTranslate(-x, -anchorValue.y);
            }
         }
      }

      return matrix;
   }

   /**
    * Scales the current position, scale and rotation values by the fraction progress rather than
    * reading keyframes at that progress. The offset grows linearly, the scale as a power and the
    * rotation linearly about the anchor point. With position (100, 0), scale 4 and rotation 90 at
    * progress 0.5, it translates by (50, 0), scales by 2 and rotates 45 degrees; progress 0 gives
    * the identity. The keyframes' own progress is not changed. autoOrient and skew play no part,
    * and the anchor serves only as the rotation pivot, not as a translation.
    */
   public final Matrix getMatrixForProgress(float progress) {
       PointF positionValue;
       ScaleXY scaleValue;
       BaseKeyframe pos = this.position;
       if (pos == null) {
           positionValue = null;
       } else {
           positionValue = (PointF) pos.getValue();
       }

       BaseKeyframe scale = this.scale;
       if (scale == null) {
           scaleValue = null;
       } else {
          scaleValue = (ScaleXY) scale.getValue();
       }

       Matrix matrix = this.matrix;
       matrix.reset();
       if (positionValue != null) {
           matrix.preTranslate(positionValue.x * progress, positionValue.y * progress);
       }

       if (scaleValue != null) {
           matrix.preScale((float) Math.pow((double) scaleValue.scaleX, (double) progress), (float) Math.pow((double) scaleValue.scaleY, (double) progress));
       }

       BaseKeyframe rotationKeyframe = this.rotation;
       if (rotationKeyframe != null) {
           float rotationValue = (Float) rotationKeyframe.getValue();
           BaseKeyframe anchor = this.anchor;
           PointF anchorValue;
           if (anchor == null) {
               anchorValue = null;
           } else {
               anchorValue = (PointF) anchor.getValue();
           }

           float pivotX;
           if (anchorValue == null) {
               pivotX = 0.0F;
           } else {
               pivotX = anchorValue.x;
           }

           float pivotY;
           if (anchorValue == null) {
               pivotY = 0.0F;
           } else {
               pivotY = anchorValue.y;
           }

           matrix.preRotate(rotationValue * progress, pivotX, pivotY);
       }

       return matrix;
   }

}
